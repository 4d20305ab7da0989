/*
 * Runs Robolectric tests of the screens reached after login: the bottom tab bar, home banners by
 * member country, the country switch, partner and nearby maps, the member card's codes, the
 * message list and the information pages. A tab's page is not started by the TabHost, so tab
 * builds it from the current tab's intent and returns its controller. Waiting helpers read results
 * once background calls have answered, sometimes through a private field or static members of the
 * screens. The backend is restarted and reset before each test.
 */
package com.selvizo.fnbrewards;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.selvizo.fnbrewards.Database.partners;
import com.selvizo.fnbrewards.Database.pushes;
import com.selvizo.fnbrewards.SubMenu.CardActivity;
import com.selvizo.fnbrewards.SubMenu.Game.GameActivity;
import com.selvizo.fnbrewards.SubMenu.HomeActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyCountryActivity;
import com.selvizo.fnbrewards.SubMenu.LoginActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.SubMenu.MessagesActivity;
import com.selvizo.fnbrewards.SubMenu.NearbyActivity;
import com.selvizo.fnbrewards.SubMenu.Partners.PartnersActivity;
import com.selvizo.fnbrewards.SubMenu.RightMenuDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTabHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static com.selvizo.fnbrewards.Ui.alert;
import static com.selvizo.fnbrewards.Ui.next;
import static com.selvizo.fnbrewards.Ui.pick;
import static com.selvizo.fnbrewards.Ui.tap;
import static com.selvizo.fnbrewards.Ui.type;
import static com.selvizo.fnbrewards.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Shared prefix of the Lebanese banner urls the home screen is expected to list.
     */
    private static final String LB = "http://images.example/media/image/banner_lb_";
    private Backend server;

    @Before
    public void server() {
        server = Backend.start(BuildConfig.BACKEND_PORT);
        server.reset();
        // The platform creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
    }

    /** Logs in from the welcome screen; the main screen it opens, shown. */
    private MainActivity logIn(String mobile, String pin) throws Exception {
        return next(Ui.logIn(mobile, pin), MainActivity.class);
    }

    /** The intent of the current tab's page (Robolectric's TabHost keeps the tabs' intents without starting them). */
    private static Intent tabIntent() {
        // Reads the static tabHost MainActivity holds, so a MainActivity must have been created
        // first.
        return ((ShadowTabHost.ShadowTabSpec) Shadow.extract(shadowOf(MainActivity.tabHost).getCurrentTabSpec())).getContentAsIntent();
    }

    /** Taps the bottom bar entry and shows the page of the tab it chose, which must be {@code cls}. */
    private static <T extends Activity> ActivityController<T> tab(MainActivity main, int barId, Class<T> cls) {
        // The bar entry is tapped here too, so callers that tapped it already tap it twice.
        tap(main, barId);
        assertEquals(cls.getName(), tabIntent().getComponent().getClassName());
        // The page is built with the tab's own intent and taken through setup. The controller is
        // returned so a test can pause and resume the page later.
        return Robolectric.buildActivity(cls, tabIntent()).setup();
    }

    /** The banner urls home shows, once the server has answered. */
    @SuppressWarnings("unchecked")
    private static List<String> banners(Activity home) throws Exception {
        // The list is a private field, read by reflection. It stays null until the server answers,
        // which is what the wait tests for.
        Field urls = HomeActivity.class.getDeclaredField("arrayListContainingTheImagesUrls");
        urls.setAccessible(true);
        waitFor(() -> urls.get(home) != null);
        return (List<String>) urls.get(home);
    }

    /** The stand-in map of a nearby screen, once it holds markers. */
    private static GoogleMap map(NearbyActivity nearby) {
        // A one-element array holds the map handed to the callback, so the wait below can see it.
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) nearby.getSupportFragmentManager().findFragmentById(R.id.the_map)).getMapAsync(m -> map[0] = m);
        // Waits until the screen has placed markers, not just until the map exists.
        waitFor(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        return map[0];
    }

    private static List<String> titles(GoogleMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : map.getMarkers()) out.add(m.getTitle());
        return out;
    }

    private static void grantLocation() {
        // Grants both fine and coarse location to the application, so the screens see the
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void afterLoginTheBottomBarSwitchesBetweenTheFivePages() throws Exception {
        MainActivity main = logIn("70123456", "1234");
        assertEquals(HomeActivity.class.getName(), tabIntent().getComponent().getClassName());
        int[] bar = {R.id.ll_pin, R.id.ll_card, R.id.ll_game, R.id.ll_messages, R.id.ll_home};
        List<Class<? extends Activity>> pages = Arrays.asList(NearbyActivity.class, CardActivity.class, GameActivity.class, MessagesActivity.class, HomeActivity.class);
        // The loop taps pin, card, game, messages and home in turn.
        for (int i = 0; i < bar.length; i++) {
            tap(main, bar[i]);
            // Each tap leaves tab i + 1 current, wrapping at 5: pin is 1, messages is 4, and home,
            // at i = 4, is (4 + 1) % 5 = 0.
            assertEquals((i + 1) % 5, MainActivity.tabHost.getCurrentTab());
            assertTrue(tab(main, bar[i], pages.get(i)).get().findViewById(android.R.id.content).isShown());
        }
    }

    @Test
    public void homeShowsTheBannersOfTheMembersCountry() throws Exception {
        HomeActivity lebanon = tab(logIn("70123456", "1234"), R.id.ll_home, HomeActivity.class).get();
        assertEquals(Arrays.asList(LB + "coffee.jpg", LB + "burgers.jpg", LB + "travel.jpg"), banners(lebanon));
        assertEquals(3, ((ViewPager) lebanon.findViewById(R.id.view_pager)).getAdapter().getCount());

        // A second login as a Jordanian member must give that country's two banners, not the three
        // just shown.
        HomeActivity jordan = tab(logIn("791234567", "2468"), R.id.ll_home, HomeActivity.class).get();
        assertEquals(Arrays.asList("http://images.example/media/image/banner_jo_bakery.jpg",
                "http://images.example/media/image/banner_jo_grill.jpg"), banners(jordan));
    }

    @Test
    public void changingTheCountryChangesTheBanners() throws Exception {
        MainActivity main = logIn("70123456", "1234");
        ActivityController<HomeActivity> home = tab(main, R.id.ll_home, HomeActivity.class);
        assertEquals(3, banners(home.get()).size());

        pick(main, R.id.btn_left_menu, main.getString(R.string.main_menu_country));
        MyCountryActivity country = next(main, MyCountryActivity.class);
        // The country list and the selection are static fields of MyCountryActivity, so the test
        // reads them without a reference to the screen.
        waitFor(() -> MyCountryActivity.lvCountries.getAdapter() != null);
        ListView list = MyCountryActivity.lvCountries;
        assertEquals("Lebanon", MyCountryActivity.currentSelectedCountry);
        int jordan = -1;
        // Finds Jordan by its label, so the test does not depend on the list's order. It stays -1
        // if Jordan is missing.
        for (int i = 0; i < list.getAdapter().getCount(); i++) if ("Jordan".equals(list.getAdapter().getItem(i))) jordan = i;
        // The row's view is made from the adapter and its name is clicked, since the change is
        // tied to that name.
        list.getAdapter().getView(jordan, null, list).findViewById(R.id.txt_country_name).performClick();
        assertEquals("Jordan", MyCountryActivity.currentSelectedCountry);
        country.onBackPressed();

        // Home is paused and resumed, which makes it fetch the banners again for the new country,
        // 2 instead of 3.
        home.pause().resume();
        waitFor(() -> banners(home.get()).size() == 2);
        assertTrue(banners(home.get()).get(0).endsWith("banner_jo_bakery.jpg"));
    }

    @Test
    public void aPartnersStoresShowAsMarkersOnTheMap() throws Exception {
        grantLocation();
        HomeActivity home = tab(logIn("70123456", "1234"), R.id.ll_home, HomeActivity.class).get();
        tap(home, R.id.ll_partners);
        PartnersActivity screen = next(home, PartnersActivity.class);
        ListView list = screen.findViewById(R.id.lv_partners);
        // The wait needs all four partners loaded and no alert showing, so an error alert does not
        // count as loaded.
        waitFor(() -> list.getAdapter().getCount() == 4 && alert() == null);
        int cedar = -1;
        for (int i = 0; i < 4; i++) if ("Cedar Coffee".equals(((partners) list.getAdapter().getItem(i)).getName())) cedar = i;
        // Clicks by position with a null view. Only the position and id identify the partner.
        list.performItemClick(null, cedar, cedar);

        NearbyActivity nearby = next(screen, NearbyActivity.class);
        // The map screen gets the partner's id as an extra. It shows only that partner's two
        // branches.
        assertEquals("2101", nearby.getIntent().getStringExtra(NearbyActivity.PARTNERID));
        assertEquals(Arrays.asList("Cedar Coffee(Hamra)", "Cedar Coffee(Jounieh)"), titles(map(nearby)));
    }

    @Test
    public void nearbyShowsTheStoresWithinReachOfTheDevice() throws Exception {
        grantLocation();
        // A fixed fix near central Beirut, set as the last known GPS location with the current
        // time.
        Location beirut = new Location(LocationManager.GPS_PROVIDER);
        beirut.setLatitude(33.8938);
        beirut.setLongitude(35.5018);
        beirut.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, beirut);

        GoogleMap map = map(Robolectric.buildActivity(NearbyActivity.class).setup().get());
        // Only the three stores near that fix appear, against nine with no known location, and the
        // my-location layer is on because permission was granted.
        assertEquals(Arrays.asList("Sahtein Burgers(Achrafieh)", "Cedar Coffee(Hamra)", "FNB(Verdun)"), titles(map));
        assertTrue(map.isMyLocationEnabled());
    }

    @Test
    public void withoutAKnownLocationNearbyShowsEveryStore() throws Exception {
        grantLocation();
        GoogleMap map = map(Robolectric.buildActivity(NearbyActivity.class).setup().get());
        // Permission held but no last known location: all nine stores are shown.
        assertEquals(9, map.getMarkers().size());
    }

    @Test
    public void withoutTheLocationPermissionNearbyStillShowsEveryStore() throws Exception {
        GoogleMap map = map(Robolectric.buildActivity(NearbyActivity.class).setup().get());
        assertEquals(9, map.getMarkers().size());
        // Without permission the map still gets all stores, but the my-location layer stays off.
        assertFalse(map.isMyLocationEnabled());
    }

    @Test
    public void theCardShowsABarcodeAndQrCodeOfTheMemberNumber() throws Exception {
        CardActivity card = tab(logIn("70123456", "1234"), R.id.ll_card, CardActivity.class).get();
        TextView number = card.findViewById(R.id.bar_code_value);
        waitFor(() -> number.length() > 0);
        String ucid = String.valueOf(server.member("70123456").get("ucid"));
        // Pins the card number for this member, so the assertions below check a known value.
        assertEquals("700000001001", ucid);
        assertEquals(ucid, number.getText().toString());
        // Both images are decoded back, so they must hold the card number itself, not just some
        // valid code.
        assertEquals(ucid, decode(card.findViewById(R.id.bar_code)));
        assertEquals(ucid, decode(card.findViewById(R.id.qr_code)));
    }

    private static String decode(ImageView view) throws Exception {
        assertNotNull(view.getDrawable());
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Copies the bitmap's ARGB pixels, one row of width pixels after another, for ZXing to
        // read.
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // MultiFormatReader finds either code type. It throws if nothing can be read, which fails
        // the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    @Test
    public void messagesListThePushesNewestFirstAndOpenOne() throws Exception {
        ListView list = tab(logIn("70123456", "1234"), R.id.ll_messages, MessagesActivity.class).get().findViewById(R.id.lv_messages);
        // Four pushes are expected. Item 0 is the newest and item 3 the oldest welcome message.
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("New products to spend your points on in the catalogue.", ((pushes) list.getAdapter().getItem(0)).getMessage());
        assertEquals("Welcome to FNB Rewards: collect points at every partner store.", ((pushes) list.getAdapter().getItem(3)).getMessage());

        // Opening item 1 shows its text in an alert and marks that push as viewed.
        list.performItemClick(null, 1, 1);
        assertEquals("Petra Grill opened in Jabal Amman.", alert());
        assertTrue(((pushes) list.getAdapter().getItem(1)).isViewed());
    }

    @Test
    public void eachInformationPageShowsItsText() throws Exception {
        MainActivity main = logIn("70123456", "1234");
        int[] titles = {R.string.sub_menu_about_us_title, R.string.sub_menu_member_terms_title,
                R.string.sub_menu_privacy_policy_title, R.string.sub_menu_faq_title, R.string.sub_menu_contact_us_title};
        // A 0 marks the member terms page, which has no single string resource to compare with.
        int[] texts = {R.string.mob_aboutUs_AboutUs, 0, R.string.mob_privacyPolicy_PrivacyPolicy, R.string.mob_faq_FAQ, R.string.mob_contactUs_Info};
        for (int i = 0; i < 5; i++) {
            pick(main, R.id.btn_right_menu, main.getString(titles[i]));
            RightMenuDetailActivity page = next(main, RightMenuDetailActivity.class);
            assertEquals(main.getString(titles[i]), ((TextView) page.findViewById(R.id.tv_screen_title)).getText().toString());
            String content = ((TextView) page.findViewById(R.id.tv_content)).getText().toString();
            // For a 0 entry the content is compared with itself, so only the next check tests that
            // page. Other pages are compared after HTML rendering, since the resources hold
            // markup.
            assertEquals(texts[i] == 0 ? content : Html.fromHtml(main.getString(texts[i])).toString(), content);
            // The member terms page is checked only by its opening words.
            assertTrue(texts[i] != 0 || content.startsWith("Member terms and conditions"));
        }
    }
}
