/*
 * Drives the hotel booking flow end to end under Robolectric against a local test backend, from
 * login through search, results, hotel details, room offers, guest details, price summary and
 * points payment. Each test reaches the search screen through hotelSearch, then fills the screen
 * and follows the started intents with Ui.next, waiting on background answers with waitFor. The
 * private helpers fill the search form's fields, pick a value in a count picker, lay out list rows
 * and read texts from an Activity or a Dialog. The server is restarted and reset before each test,
 * so balances and pins asserted later belong to that test alone.
 */
package com.selvizo.fnbrewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.selvizo.fnbrewards.SubMenu.HomeActivity;
import com.selvizo.fnbrewards.SubMenu.LoginActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.SubMenu.Travel.TravelActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.welderio.travel_module.TravelConfirmActivity;
import com.welderio.travel_module_new.hotel_ui.HotelBookingConfirmationActivity;
import com.welderio.travel_module_new.hotel_ui.HotelDetailsActivity;
import com.welderio.travel_module_new.hotel_ui.HotelSearchActivity_n;
import com.welderio.travel_module_new.hotel_ui.HotelsListActivity;
import com.welderio.travel_module_new.hotel_ui.PersonalDetailsActivity;
import com.welderio.travel_module_new.hotel_ui.RoomsBookingActivity;
import com.welderio.travel_module_new.models.Destination;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import static com.selvizo.fnbrewards.Ui.alert;
import static com.selvizo.fnbrewards.Ui.find;
import static com.selvizo.fnbrewards.Ui.next;
import static com.selvizo.fnbrewards.Ui.otp;
import static com.selvizo.fnbrewards.Ui.pickDay;
import static com.selvizo.fnbrewards.Ui.settled;
import static com.selvizo.fnbrewards.Ui.tap;
import static com.selvizo.fnbrewards.Ui.type;
import static com.selvizo.fnbrewards.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotelBookingTest {
    /**
     * Handle to the backend the app talks to, used to read a member's balance and last sent pin
     * after the app has acted.
     */
    private Backend server;

    @Before
    public void server() {
        // Connects on the port the build is configured for, then resets, so every test starts from
        // the same server state whatever ran before it.
        server = Backend.start(BuildConfig.BACKEND_PORT);
        server.reset();
    }

    /** Logs in the member and opens the hotel search from the home tile's travel menu. */
    private HotelSearchActivity_n hotelSearch(String mobile, String pin) throws Exception {
        // The login screen must open the main screen before home is built. Home is then built
        // directly, because the tabbed main screen keeps its pages' intents without starting them.
        LoginActivity login = Ui.logIn(mobile, pin);
        next(login, MainActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets home finish its startup work before the travel tile is tapped.
        settled();
        tap(home, R.id.ll_travel);
        TravelActivity travel = next(home, TravelActivity.class);
        tap(travel, R.id.ll_hotels);
        return next(travel, HotelSearchActivity_n.class);
    }

    /** The next screen {@code from} started, past the system's permission prompt (no component). */
    private static Intent started(Activity from) {
        // Intents with no component are consumed and dropped; anything with a component stops the
        // loop. The list is peeked rather than taken, so Ui.next can still take it. An empty list
        // gives null.
        while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return shadowOf(from).peekNextStartedActivity();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so clicks that post work or open dialogs have
        // taken effect before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Focuses the destination field, types {@code query} and, once the suggestions show (after the debounce), taps {@code shown}. */
    private static void destination(Activity a, String query, String shown) {
        AutoCompleteTextView field = a.findViewById(R.id.destination);
        // Focus comes first so the field's suggestion dropdown reacts to the typed text.
        field.requestFocus();
        field.setText(query);
        // Suggestions come back asynchronously, so the wait polls until the expected entry is in
        // the adapter.
        waitFor(() -> position(field, shown) >= 0);
        int i = position(field, shown);
        // The field's own click listener is called with new, unattached views as the parent and
        // the row. The index goes in as both the position and the id, as a real tap on that
        // suggestion would supply.
        field.getOnItemClickListener().onItemClick(new ListView(a), new TextView(a), i, i);
        idle();
    }

    private static int position(AutoCompleteTextView field, String shown) {
        // The loop condition also checks for a null adapter, so a field with no suggestions yet
        // gives -1 instead of throwing. Entries are matched by their toString text, for example
        // "Beirut, Lebanon".
        for (int i = 0; field.getAdapter() != null && i < field.getAdapter().getCount(); i++)
            if (((Destination) field.getAdapter().getItem(i)).toString().equals(shown)) return i;
        return -1;
    }

    /** Taps a count field and picks {@code value} in its number picker. */
    private static void count(View field, int value) {
        field.performClick();
        idle();
        // The click opens a support-library AlertDialog holding a NumberPicker. It is taken as the
        // latest dialog, so this must run right after the click.
        android.support.v7.app.AlertDialog d = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), NumberPicker.class).setValue(value);
        // Confirming with the positive button, not just setting the picker, is what hands the
        // value back to the field. The idle after it lets that change apply.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }


    /** Row {@code i} of a list, laid out. */
    private static View row(ViewGroup list, int i) {
        idle();
        // Without a layout pass the adapter has produced no rows. The list is measured at exactly
        // 1080 wide and up to 20000 tall, so every row of these short lists gets a view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // A RecyclerView is looked up by adapter position. A ListView only holds visible children,
        // so the adapter position is shifted by the first visible one: with first visible 0, row 2
        // is child 2.
        if (list instanceof RecyclerView) return ((RecyclerView) list).findViewHolderForAdapterPosition(i).itemView;
        return list.getChildAt(i - ((ListView) list).getFirstVisiblePosition());
    }

    /** The rows of a list, each as the texts of {@code ids} joined by " | ". */
    private static List<String> rows(ListView list, int... ids) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            StringBuilder r = new StringBuilder();
            // Each row is fetched, and so laid out again, once per id. The separator goes only
            // between texts, so ids name, stars, price give "Cedars Grand Hotel | ★★★★★ | 7200
            // pts".
            for (int id : ids) r.append(r.length() == 0 ? "" : " | ").append(((TextView) row(list, i).findViewById(id)).getText());
            out.add(r.toString());
        }
        return out;
    }

    /** Fills a guest row: title picked from the list, names, email. */
    private static void guest(View r, String first, String last, String email) {
        r.findViewById(R.id.tv_title).performClick();
        idle();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        // Checks that the title list offers "Mr" first before picking item 0, so a reordered list
        // fails here rather than later.
        assertEquals("Mr", shadowOf(list).getItems()[0].toString());
        shadowOf(list).clickOnItem(0);
        idle();
        ((TextView) r.findViewById(R.id.et_first_name)).setText(first);
        ((TextView) r.findViewById(R.id.et_second_name)).setText(last);
        ((TextView) r.findViewById(R.id.et_email)).setText(email);
    }

    /** Types {@code code} into the OTP prompt and taps OK. */


    private static String text(Object from, int id) {
        // Anything that is not an Activity is cast to Dialog, so other objects throw
        // ClassCastException, as does an id whose view is not a TextView.
        View v = from instanceof Activity ? ((Activity) from).findViewById(id) : ((Dialog) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    @Test
    public void bookTwoRoomsForThreeGuestsOverTwoNightsAndPayWithPoints() throws Exception {
        // This member's balance before booking is 12500, as the failed code attempt shows further
        // down.
        HotelSearchActivity_n search = hotelSearch("70123456", "1234");
        destination(search, "Bei", "Beirut, Lebanon");
        pickDay(search, R.id.check_out, "DatePickerDialog", 3);
        // Setting two rooms adds a second guest form to the container, which the next assertion
        // checks.
        count(search.findViewById(R.id.rooms), 2);
        ViewGroup rooms = search.findViewById(R.id.guests_forms_container);
        assertEquals(2, rooms.getChildCount());
        // Only room 0 is raised to 2 adults. The results screen shows 3 guests, so room 1 keeps
        // one guest.
        count(rooms.getChildAt(0).findViewById(R.id.adults), 2);
        tap(search, R.id.search);

        HotelsListActivity hotels = next(search, HotelsListActivity.class);
        assertEquals("2", text(hotels, R.id.rooms));
        assertEquals("3", text(hotels, R.id.guests));
        ListView list = hotels.findViewById(R.id.hsr_list);
        // The wait also ends on a toast, so a failing search stops waiting and fails at the next
        // assertion with the toast shown.
        waitFor(() -> list.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Arrays.asList("Cedars Grand Hotel | ★★★★★ | 7200 pts", "Hamra Boutique Inn | ★★★ | 4800 pts"),
                rows(list, R.id.name, R.id.stars, R.id.price));
        list.performItemClick(row(list, 0), 0, 0);

        HotelDetailsActivity details = next(hotels, HotelDetailsActivity.class);
        waitFor(() -> text(details, R.id.name).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Cedars Grand Hotel", text(details, R.id.name));
        assertEquals("★★★★★", text(details, R.id.stars));
        // A one-element array lets the map callback write a result the test can read. It stays -1
        // if the callback never runs, failing the check below.
        int[] markers = {-1};
        ((MapView) details.findViewById(R.id.location)).getMapAsync(map -> markers[0] = map.getMarkers().size());
        idle();
        assertEquals(1, markers[0]);
        tap(details, R.id.book);

        RoomsBookingActivity offers = next(details, RoomsBookingActivity.class);
        ListView roomList = offers.findViewById(R.id.list);
        waitFor(() -> roomList.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        List<String> shown = rows(roomList, R.id.category, R.id.remaining);
        assertEquals(4, shown.size());
        assertEquals("Standard Twin Room (2 adults) | Non-refundable\nMeal Type: Room only", shown.get(0));
        assertEquals("Deluxe Double Room (1 adult) | Refundable\nMeal Type: Bed and breakfast", shown.get(3));
        // Books the third offer, index 2. Its price is shown on confirmation as an average rate of
        // 2500.
        row(roomList, 2).findViewById(R.id.book).performClick();

        PersonalDetailsActivity personal = next(offers, PersonalDetailsActivity.class);
        waitFor(() -> text(personal, R.id.first_name).length() > 0);
        RecyclerView guests = personal.findViewById(R.id.rv_guests);
        // The guest list has five rows. The test fills rows 1, 2 and 4 and leaves rows 0 and 3 as
        // they are.
        assertEquals(5, guests.getAdapter().getItemCount());
        guest(row(guests, 1), "Rami", "Haddad", "rami.haddad@example.com");
        guest(row(guests, 2), "Lina", "Haddad", "lina.haddad@example.com");
        // The third guest's first name is left empty on purpose, so the first proceed is refused.
        guest(row(guests, 4), "", "Khoury", "karim.khoury@example.com");
        tap(personal, R.id.proceed);
        // An empty required name gives the fill-all-fields toast, and started returns null because
        // no next screen was opened.
        assertEquals(personal.getString(R.string.mob_fill_all_fields), ShadowToast.getTextOfLatestToast());
        assertNull(started(personal));
        ((TextView) row(guests, 4).findViewById(R.id.et_first_name)).setText("Karim");
        tap(personal, R.id.proceed);
        // Proceeding may fail with an alert instead of starting a screen, so both end the wait.
        waitFor(() -> started(personal) != null || alert() != null);

        HotelBookingConfirmationActivity confirmation = next(personal, HotelBookingConfirmationActivity.class);
        assertEquals("10000 pts", text(confirmation, R.id.price));
        assertEquals("2 Days / 2 Rooms", text(confirmation, R.id.tv_day_room));
        tap(confirmation, R.id.info);
        Dialog price = ShadowDialog.getLatestDialog();
        // The figures multiply out: 2500 average rate × 2 rooms × 2 nights = 10000, the total and
        // the price shown above.
        assertEquals(Arrays.asList("2500", "2", "2", "10000"), Arrays.asList(text(price, R.id.tv_average_rate_value),
                text(price, R.id.tv_number_of_rooms_value), text(price, R.id.tv_number_of_nights_value), text(price, R.id.tv_total_value)));
        price.dismiss();

        tap(confirmation, R.id.confirm);
        // A wrong code gives an error alert and takes no points, so the balance is still 12500.
        otp(() -> "0");
        waitFor(() -> alert() != null);
        assertEquals("The code is not right", alert());
        assertEquals(12500, ((Number) server.member("70123456").get("balance")).longValue());
        // The alert is dismissed so the next alert() check sees only the second attempt's result.
        ShadowDialog.getLatestDialog().dismiss();

        tap(confirmation, R.id.confirm);
        // The right code is read from the server, as the last pin it issued for this member.
        otp(() -> server.lastPin("70123456"));
        waitFor(() -> started(confirmation) != null || alert() != null);
        assertEquals(2, started(confirmation).getIntExtra("redemption_type", 0));
        next(confirmation, TravelConfirmActivity.class);
        // The payment takes the 10000 total: 12500 - 10000 = 2500 left.
        assertEquals(2500, ((Number) server.member("70123456").get("balance")).longValue());
    }

    @Test
    public void aChildsAgeReachesItsGuestRowAndAStayDearerThanTheBalanceIsRefused() throws Exception {
        HotelSearchActivity_n search = hotelSearch("791234567", "2468");
        destination(search, "Bei", "Beirut, Lebanon");
        pickDay(search, R.id.check_out, "DatePickerDialog", 3);
        View room = ((ViewGroup) search.findViewById(R.id.guests_forms_container)).getChildAt(0);
        // One child adds an age field under the room. That field is itself a count picker, set
        // here to 5.
        count(room.findViewById(R.id.children), 1);
        count(((ViewGroup) room.findViewById(R.id.child_ages_container)).getChildAt(0), 5);
        tap(search, R.id.search);

        HotelsListActivity hotels = next(search, HotelsListActivity.class);
        ListView list = hotels.findViewById(R.id.hsr_list);
        waitFor(() -> list.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        // Prices differ from the first test's search (4200 against 7200 for the same hotel), as
        // the occupancy and the member differ.
        assertEquals(Arrays.asList("Cedars Grand Hotel | 4200 pts", "Hamra Boutique Inn | 2900 pts"), rows(list, R.id.name, R.id.price));
        list.performItemClick(row(list, 0), 0, 0);
        HotelDetailsActivity details = next(hotels, HotelDetailsActivity.class);
        waitFor(() -> text(details, R.id.name).length() > 0 || ShadowToast.getTextOfLatestToast() != null);
        tap(details, R.id.book);
        RoomsBookingActivity offers = next(details, RoomsBookingActivity.class);
        ListView roomList = offers.findViewById(R.id.list);
        waitFor(() -> roomList.getAdapter() != null || ShadowToast.getTextOfLatestToast() != null);
        assertEquals(Arrays.asList("Standard Twin Room (1 adult, 1 child) | Spend 4200 pts", "Deluxe Double Room (1 adult, 1 child) | Spend 5800 pts"),
                rows(roomList, R.id.category, R.id.price));
        // Picks the 5800 pts offer, above this member's balance of 5000.
        row(roomList, 1).findViewById(R.id.book).performClick();

        PersonalDetailsActivity personal = next(offers, PersonalDetailsActivity.class);
        waitFor(() -> text(personal, R.id.first_name).length() > 0);
        RecyclerView guests = personal.findViewById(R.id.rv_guests);
        guest(row(guests, 1), "Rami", "Haddad", "rami.haddad@example.com");
        View child = row(guests, 2);
        assertEquals("5", ((TextView) child.findViewById(R.id.tv_age)).getText().toString());
        // A child's row shows the age picked on the search screen and hides the email field, so
        // only names are filled.
        assertEquals(View.GONE, child.findViewById(R.id.et_email).getVisibility());
        ((TextView) child.findViewById(R.id.et_first_name)).setText("Maya");
        ((TextView) child.findViewById(R.id.et_second_name)).setText("Haddad");
        tap(personal, R.id.proceed);
        waitFor(() -> started(personal) != null || alert() != null);
        HotelBookingConfirmationActivity confirmation = next(personal, HotelBookingConfirmationActivity.class);

        tap(confirmation, R.id.confirm);
        otp(() -> server.lastPin("791234567"));
        waitFor(() -> alert() != null);
        // The server refuses the payment. No screen starts and the balance stays at 5000.
        assertEquals(confirmation.getString(R.string.insufficient_points_amount), alert());
        assertNull(started(confirmation));
        assertEquals(5000, ((Number) server.member("791234567").get("balance")).longValue());
    }

    @Test
    public void theCheckOutPickerOpensOnTheChosenCheckOutDay() throws Exception {
        HotelSearchActivity_n search = hotelSearch("70123456", "1234");
        pickDay(search, R.id.check_out, "DatePickerDialog", 4);
        String chosen = text(search, R.id.check_out_text);
        tap(search, R.id.check_out);
        // The picker is a framework fragment added by transaction. Executing pending transactions
        // makes it findable by its tag straight away.
        search.getFragmentManager().executePendingTransactions();
        idle();
        DatePickerDialog picker = (DatePickerDialog) search.getFragmentManager().findFragmentByTag("DatePickerDialog");
        // Pressing OK without choosing a day must keep the earlier check-out, which only holds if
        // the picker opened on that day.
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        idle();
        assertEquals(chosen, text(search, R.id.check_out_text));
    }

    @Test
    public void aDestinationNotPickedFromTheListIsRefused() throws Exception {
        HotelSearchActivity_n search = hotelSearch("70123456", "1234");
        AutoCompleteTextView field = search.findViewById(R.id.destination);
        field.requestFocus();
        // Text typed without choosing a suggestion is refused with an error on the field, and no
        // results screen starts.
        type(search, R.id.destination, "Beirut");
        tap(search, R.id.search);
        // getError returns a CharSequence that may be null. String.valueOf turns null into "null",
        // so a missing error fails the comparison instead of throwing.
        assertEquals(search.getString(R.string.error_select_departure_place), String.valueOf(field.getError()));
        assertNull(started(search));

        // Text typed over a picked destination holds no destination either.
        destination(search, "Bei", "Beirut, Lebanon");
        // The earlier error is cleared, so the error checked below comes from the second search.
        field.setError(null);
        field.setText("Beirut, Lebanon x");
        tap(search, R.id.search);
        assertEquals(search.getString(R.string.error_select_departure_place), String.valueOf(field.getError()));
        assertNull(started(search));
    }
}
