/*
 * Drives the spend-points screens against the local backend: category and hot-deal lists, product
 * details, favourites, cart and checkout. Each test logs in through the shared Ui helpers, then
 * opens screens either directly with open and products or by following the intent the previous
 * screen started with Ui.next, and waits until no progress dialog shows before reading lists. List
 * contents are read by asking each adapter for fresh row views, and server answers are detected
 * through toasts, alerts or newly started screens. The backend is started and reset before every
 * test, so each test begins from the same seeded data.
 */
package com.selvizo.fnbrewards;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selvizo.fnbrewards.Database.categories;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.DeliveryAddressActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyCartActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyFavoritesActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.OrderConfirmActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.OrderSummaryActivity;
import com.selvizo.fnbrewards.SubMenu.LoginActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.SubMenu.SpendPoint.ProductActivity;
import com.selvizo.fnbrewards.SubMenu.SpendPoint.SpendPointsActivity;
import com.selvizo.fnbrewards.SubMenu.SpendPoint.SpendPointsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Backend;

import static com.selvizo.fnbrewards.Ui.alert;
import static com.selvizo.fnbrewards.Ui.next;
import static com.selvizo.fnbrewards.Ui.pick;
import static com.selvizo.fnbrewards.Ui.tap;
import static com.selvizo.fnbrewards.Ui.type;
import static com.selvizo.fnbrewards.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SpendPointsTest {
    /**
     * List view ids of the product list, favourites and cart screens, passed to the row helpers
     * below.
     */
    private static final int PRODUCTS = R.id.lv_products_list, FAVOURITES = R.id.lv_favorite_products, CART = R.id.lv_cart_products;
    private Backend server;

    @Before
    public void server() {
        // Reset after start gives every test the seeded data the assertions rely on: a
        // 12,500-point balance, an empty cart and a Brass Table Lamp favourite.
        server = Backend.start(BuildConfig.BACKEND_PORT);
        server.reset();
    }

    /** Logs member 1001 in from the welcome screen, as AccountsTest does. */
    private void logIn() throws Exception {
        LoginActivity login = Ui.logIn("70123456", "1234");
        // The login must go on to the main screen; a refusal or any other screen fails here.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean loading() {
        // Only the latest dialog is checked, so a progress dialog behind a newer dialog does not
        // count as loading.
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof ProgressDialog && d.isShowing();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start, resume and visible; a null intent opens
        // the screen with no extras.
        T screen = Robolectric.buildActivity(cls, intent).setup().get();
        waitFor(() -> !loading());
        return screen;
    }

    /** The product list of a category, or of the hot deals when {@code category} is null, with all its pages in. */
    private static SpendPointsDetailActivity products(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpendPointsDetailActivity.class);
        // The two extras are exclusive: null asks for the hot-deals list, and any other value is
        // sent as the category id.
        if (category == null) intent.putExtra(SpendPointsDetailActivity.HOTDEALS, true);
        else intent.putExtra(SpendPointsDetailActivity.CATEGORY_ID, category);
        return open(SpendPointsDetailActivity.class, intent);
    }

    private static View row(Activity a, int list, int position) {
        ListView lv = a.findViewById(list);
        // Passing null as the reused view makes the adapter build a new row, so rows are read from
        // the adapter even when the ListView has laid out none of them.
        return lv.getAdapter().getView(position, null, lv);
    }

    /** The titles of the list's rows, in order. */
    private static List<String> shown(Activity a, int list) {
        List<String> out = new ArrayList<>();
        ListView lv = a.findViewById(list);
        // A list without an adapter yet reads as empty instead of failing.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++)
            out.add(((TextView) row(a, list, i).findViewById(R.id.tv_product_title)).getText().toString());
        return out;
    }

    /** The titles of the list's rows, whatever their order (pages are added as their answers arrive). */
    private static void assertShows(Activity a, int list, String... titles) {
        // Both lists are sorted copies, so only the titles and how often each occurs are compared,
        // not their order.
        List<String> want = new ArrayList<>(Arrays.asList(titles)), got = shown(a, list);
        Collections.sort(want);
        Collections.sort(got);
        assertEquals(want, got);
    }

    /** Taps {@code button} on the row titled {@code title}. */
    private static void tapRow(Activity a, int list, String title, int button) {
        // indexOf finds the first row with this title, so with duplicate titles only the first is
        // tapped.
        int i = shown(a, list).indexOf(title);
        assertTrue(title + " not shown", i >= 0);
        // The click goes to the fresh row built by row(), so it reaches the listeners the adapter
        // sets on that row's buttons.
        row(a, list, i).findViewById(button).performClick();
    }

    /** Does {@code action}, then the text of the toast that the server's answer brings. */
    private static String toast(Runnable action) {
        // Counting toasts first means a toast left from an earlier step cannot satisfy the wait;
        // waitFor fails the test after its timeout if no new toast comes.
        int before = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Moves the points slider to {@code thousands} and lets go of it. */
    private static void slide(Activity a, int thousands) {
        SeekBar bar = a.findViewById(R.id.seek_bar_filter_by_points);
        // Progress is in thousands: 12 shows as 12,000 Pts in the first test.
        bar.setProgress(thousands);
        // setProgress does not call onStopTrackingTouch, so the listener is called by hand, as
        // releasing the thumb would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /** From a product list: the cart, then Proceed to the delivery address once it is filled in. */
    private static DeliveryAddressActivity checkout(Activity list, MyCartActivity[] cart) {
        // The cart screen is handed back through the one-element array so the caller can still
        // read its totals once the address screen opens.
        tap(list, R.id.iv_go_to_cart);
        cart[0] = next(list, MyCartActivity.class);
        // Each wait lets the newly built screen finish loading before it is tapped or read.
        waitFor(() -> !loading());
        tap(cart[0], R.id.btn_proceed);
        DeliveryAddressActivity address = next(cart[0], DeliveryAddressActivity.class);
        waitFor(() -> !loading());
        return address;
    }

    @Test
    public void browseACategoryAllItsPagesThenSearchSliderAndSubCategoryNarrowIt() throws Exception {
        logIn();
        SpendPointsActivity spend = open(SpendPointsActivity.class, null);
        GridView grid = spend.findViewById(R.id.gv_categories);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) names.add(((categories) grid.getAdapter().getItem(i)).getName());
        // Category names come from the grid adapter's items in grid order, not from views.
        assertEquals(Arrays.asList("Mobiles & Tablets", "Audio", "Kitchen", "Home Decor", "Gift Vouchers"), names);

        // A click at position 0 opens the first category, Mobiles & Tablets.
        grid.performItemClick(null, 0, 0);
        SpendPointsDetailActivity list = next(spend, SpendPointsDetailActivity.class);
        waitFor(() -> !loading());
        List<String> all = shown(list, PRODUCTS);
        // Twelve rows means both pages of this category arrived.
        assertEquals(12, all.size());
        // the newest first: the charger pad opens page 1, the Nova Phone Lite closes page 2
        assertTrue(all.containsAll(Arrays.asList("Wireless Charger Pad", "Nova Phone Lite 64GB")));

        type(list, R.id.et_search, "PHONE");
        // The expected count assumes search ignores case: PHONE matches titles spelled Phone.
        assertEquals(7, shown(list, PRODUCTS).size());
        // Each filter narrows the previous result: search keeps 7, the slider at 12 leaves 5, and
        // the Smartphones sub-category then drops the phone case, leaving 4.
        slide(list, 12);
        assertEquals("12,000 Pts", text(list, R.id.tv_filter_by_points_value));
        assertShows(list, PRODUCTS, "Leather Phone Case", "Kids Smart Phone", "Rugged Outdoor Phone", "Nova Phone Mini", "Nova Phone Lite 64GB");
        // pick matches by prefix, so the sub-category entry only has to start with Smartphones.
        pick(list, R.id.button_filter_by_category, "Smartphones");
        assertShows(list, PRODUCTS, "Kids Smart Phone", "Rugged Outdoor Phone", "Nova Phone Mini", "Nova Phone Lite 64GB");
    }

    @Test
    public void hotDealsWithTheSliderAndSearch() throws Exception {
        logIn();
        SpendPointsDetailActivity deals = products(null);
        assertEquals("Hot Deals", text(deals, R.id.tv_title));
        // The hot-deals list is expected to hide its category filter button.
        assertEquals(View.GONE, deals.findViewById(R.id.button_filter_by_category).getVisibility());
        assertShows(deals, PRODUCTS, "Dining Voucher", "Power Blender", "Studio Headphones", "Slate Tablet 10 inch", "Nova Phone Pro 128GB");
        // At 5 the slider leaves three of the five deals; the search then keeps only the one whose
        // title contains phone.
        slide(deals, 5);
        assertShows(deals, PRODUCTS, "Dining Voucher", "Power Blender", "Studio Headphones");
        type(deals, R.id.et_search, "phone");
        assertShows(deals, PRODUCTS, "Studio Headphones");
    }

    @Test
    public void productDetailsAddToCartAndToFavouritesOnce() throws Exception {
        logIn();
        // Category id 5 is the list holding Sport Earbuds.
        SpendPointsDetailActivity audio = products("5");
        tapRow(audio, PRODUCTS, "Sport Earbuds", R.id.iv_more_info);
        ProductActivity details = next(audio, ProductActivity.class);
        assertEquals("Sport Earbuds", text(details, R.id.tv_product_name));
        assertEquals("2,500 Pts", text(details, R.id.tv_product_points));

        // Each toast call waits for a new toast, so the three checks see the cart answer, the
        // first favourite answer and then the duplicate refusal in turn.
        assertEquals(details.getString(R.string.mob_item_added), toast(() -> tap(details, R.id.btn_add_to_cart)));
        assertEquals("\"Sport Earbuds\" was added to your favourites", toast(() -> tap(details, R.id.btn_add_to_favorites)));
        assertEquals("\"Sport Earbuds\" is already in your favourites", toast(() -> tap(details, R.id.btn_add_to_favorites)));
        // A fresh cart screen loads from the server, so one Sport Earbuds row shows that the
        // favourite taps added nothing to the cart.
        assertEquals(Collections.singletonList("Sport Earbuds"), shown(open(MyCartActivity.class, null), CART));
    }

    @Test
    public void favouritesSeeDetailsSearchRemoveAndMoveToCart() throws Exception {
        logIn();
        SpendPointsDetailActivity audio = products("5");
        // Here the favourite is added from the list row's favourites button instead of the details
        // screen.
        assertEquals("\"Sport Earbuds\" was added to your favourites", toast(() -> tapRow(audio, PRODUCTS, "Sport Earbuds", R.id.iv_favorites)));

        MyFavoritesActivity favs = open(MyFavoritesActivity.class, null);
        // The newly added earbuds come before the seeded lamp.
        assertEquals(Arrays.asList("Sport Earbuds", "Brass Table Lamp"), shown(favs, FAVOURITES));
        tapRow(favs, FAVOURITES, "Brass Table Lamp", R.id.iv_more_info);
        ProductActivity details = next(favs, ProductActivity.class);
        assertEquals("Brass Table Lamp", text(details, R.id.tv_product_name));
        // A product opened from favourites hides its Add to favourites button.
        assertEquals(View.GONE, details.findViewById(R.id.btn_add_to_favorites).getVisibility());

        type(favs, R.id.et_search, "LAMP");
        assertEquals(Collections.singletonList("Brass Table Lamp"), shown(favs, FAVOURITES));
        // Deleting while a search is applied empties the filtered list.
        assertEquals(favs.getString(R.string.mob_item_deleted), toast(() -> tapRow(favs, FAVOURITES, "Brass Table Lamp", R.id.iv_trash)));
        assertEquals(Collections.emptyList(), shown(favs, FAVOURITES));
        // Clearing the search shows the earbuds again so they can be moved; after the move the
        // list is empty, since the lamp was already deleted.
        type(favs, R.id.et_search, "");
        assertEquals(favs.getString(R.string.item_added_to_cart), toast(() -> tapRow(favs, FAVOURITES, "Sport Earbuds", R.id.iv_cart)));
        assertEquals(Collections.emptyList(), shown(favs, FAVOURITES));

        // Reopening both screens reads the server's state, confirming the move left favourites and
        // reached the cart.
        assertEquals(Collections.emptyList(), shown(open(MyFavoritesActivity.class, null), FAVOURITES));
        assertEquals(Collections.singletonList("Sport Earbuds"), shown(open(MyCartActivity.class, null), CART));
    }

    @Test
    public void checkoutChecksTheAddressDeductsTheOrderAndEmptiesTheCart() throws Exception {
        logIn();
        // Both product lists stay open so the loop can add from either; category 19 is the list
        // holding Cinema Voucher.
        SpendPointsDetailActivity audio = products("5"), vouchers = products("19");
        for (int i = 0; i < 2; i++) {
            // Both adds expect the same added message; two rounds put two of each product in the
            // cart.
            assertEquals(audio.getString(R.string.mob_item_added), toast(() -> tapRow(audio, PRODUCTS, "Sport Earbuds", R.id.iv_cart)));
            assertEquals(audio.getString(R.string.mob_item_added), toast(() -> tapRow(vouchers, PRODUCTS, "Cinema Voucher", R.id.iv_cart)));
        }
        MyCartActivity[] cart = new MyCartActivity[1];
        DeliveryAddressActivity address = checkout(vouchers, cart);
        // 7,150 = 2 × 2,500 for the earbuds plus 2,150 for the two cinema vouchers, four items in
        // all.
        assertEquals("7,150 Points", text(cart[0], R.id.tv_total));
        assertEquals("4 item(s)", text(cart[0], R.id.tv_total_items));
        // The address screen opens with country, state and city already filled in.
        assertEquals(Arrays.asList("Lebanon", "Beirut", "Achrafieh"),
                Arrays.asList(text(address, R.id.tv_country), text(address, R.id.tv_state), text(address, R.id.tv_city)));

        // An empty email blocks Proceed with the required-fields alert and starts no screen.
        type(address, R.id.et_email, "");
        tap(address, R.id.btn_proceed);
        assertEquals(address.getString(R.string.mob_fields_required), alert());
        assertNull(shadowOf(address).getNextStartedActivity());
        type(address, R.id.et_email, "rami@example.com");
        // An empty postal code is accepted: Proceed goes on to the summary.
        type(address, R.id.et_postal_code, "");
        tap(address, R.id.btn_proceed);
        OrderSummaryActivity summary = next(address, OrderSummaryActivity.class);
        assertEquals("7,150 Points", text(summary, R.id.tv_total));

        tap(summary, R.id.btn_confirm);
        // Confirm waits on the server, so the next screen is awaited before it is built.
        waitFor(() -> shadowOf(summary).peekNextStartedActivity() != null);
        OrderConfirmActivity done = next(summary, OrderConfirmActivity.class);
        // 12,500 − 7,150 = 5,350 points remain on the server.
        assertEquals(12500L - 7150L, server.member("70123456").get("balance"));
        tap(done, R.id.btn_back_to_home_screen);
        // Back to home ends the confirmation with result code 2; the test hands that result to
        // each earlier screen in turn, as the platform would, and each is expected to finish and
        // pass 2 on.
        assertEquals(2, shadowOf(done).getResultCode());
        shadowOf(summary).receiveResult(new Intent(summary, OrderConfirmActivity.class), 2, null);
        shadowOf(address).receiveResult(new Intent(address, OrderSummaryActivity.class), 2, null);
        shadowOf(cart[0]).receiveResult(new Intent(cart[0], DeliveryAddressActivity.class), 2, null);
        assertTrue(summary.isFinishing() && address.isFinishing() && cart[0].isFinishing());
        assertEquals(2, shadowOf(cart[0]).getResultCode());

        // A fresh cart screen shows the ordered items were removed on the server.
        MyCartActivity after = open(MyCartActivity.class, null);
        assertEquals(Collections.emptyList(), shown(after, CART));
        assertEquals("0 Points", text(after, R.id.tv_total));
    }

    @Test
    public void cartRemoveMoveToFavouritesAndAnOrderOverTheBalanceRefused() throws Exception {
        logIn();
        SpendPointsDetailActivity deals = products(null);
        // The toast text is ignored; waiting for it only makes sure each add was answered before
        // the cart opens.
        for (String deal : new String[]{"Nova Phone Pro 128GB", "Dining Voucher", "Power Blender"})
            toast(() -> tapRow(deals, PRODUCTS, deal, R.id.iv_cart));
        MyCartActivity cart = open(MyCartActivity.class, null);
        // Moving to favourites and removing both take an item out of the cart, leaving only the
        // phone.
        assertEquals(cart.getString(R.string.mob_cart_moved_to_favorites), toast(() -> tapRow(cart, CART, "Dining Voucher", R.id.btn_move_to_favorites)));
        assertEquals(cart.getString(R.string.mob_cart_item_removed), toast(() -> tapRow(cart, CART, "Power Blender", R.id.btn_remove)));
        assertEquals(Collections.singletonList("Nova Phone Pro 128GB"), shown(cart, CART));
        // The moved voucher comes ahead of the seeded lamp.
        assertEquals(Arrays.asList("Dining Voucher", "Brass Table Lamp"), shown(open(MyFavoritesActivity.class, null), FAVOURITES));

        // The cart is reached from the deals list; its array is not read afterwards.
        DeliveryAddressActivity address = checkout(deals, new MyCartActivity[1]);
        tap(address, R.id.btn_proceed);
        OrderSummaryActivity summary = next(address, OrderSummaryActivity.class);
        // Only the phone is left, so its 18,700 points are the whole total, above the 12,500
        // balance.
        assertEquals("18,700 Points", text(summary, R.id.tv_total));
        tap(summary, R.id.btn_confirm);
        // The refusal comes as an alert after the server's answer, so the test waits for it
        // instead of for a screen.
        waitFor(() -> alert() != null);
        assertEquals("Your balance (12500 points) is too low for this order (18700 points).", alert());
        assertNull(shadowOf(summary).getNextStartedActivity());
        // A refused order leaves both the balance and the cart as they were.
        assertEquals(12500L, server.member("70123456").get("balance"));
        assertEquals(Collections.singletonList("Nova Phone Pro 128GB"), shown(open(MyCartActivity.class, null), CART));
    }
}
