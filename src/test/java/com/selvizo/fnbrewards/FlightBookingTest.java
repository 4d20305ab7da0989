/*
 * Robolectric tests drive the flight booking flow against a local Backend that is reset before
 * each test. flightSearch() logs in and opens the search screen. airport() picks airports from the
 * server's suggestions. The results, detail, passenger and booking screens are reached through
 * go(), which skips permission prompts left in the started-activity queue. row() lays out
 * RecyclerViews so their rows exist, and results(), filter() and the passenger form helpers all
 * read rows through it. The booking is checked through OTP entry, the server's recorded OTP and
 * the member's balance.
 */
package com.selvizo.fnbrewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.fnbrewards.SubMenu.HomeActivity;
import com.selvizo.fnbrewards.SubMenu.LoginActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.SubMenu.Travel.TravelActivity;
import com.welderio.travel_module.TravelConfirmActivity;
import com.welderio.travel_module.flights_ui.FlightBookingActivity;
import com.welderio.travel_module.flights_ui.FlightDetailActivity;
import com.welderio.travel_module.flights_ui.FlightPersonalDetailActivity;
import com.welderio.travel_module.flights_ui.FlightSearchActivity;
import com.welderio.travel_module.flights_ui.FlightSearchResultsActivity_n;
import com.welderio.travel_module_new.models.Airport;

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
import java.util.Calendar;
import java.util.List;

import backend.Backend;

import static com.selvizo.fnbrewards.Ui.alert;
import static com.selvizo.fnbrewards.Ui.next;
import static com.selvizo.fnbrewards.Ui.otp;
import static com.selvizo.fnbrewards.Ui.pick;
import static com.selvizo.fnbrewards.Ui.settled;
import static com.selvizo.fnbrewards.Ui.tap;
import static com.selvizo.fnbrewards.Ui.type;
import static com.selvizo.fnbrewards.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FlightBookingTest {
    /**
     * Backend for the test, started and reset in server() before each test.
     */
    private Backend server;

    @Before
    public void server() {
        server = Backend.start(BuildConfig.BACKEND_PORT);
        server.reset();
    }

    /** Logs in member 1001 and opens the flight search from the home tile's travel menu. */
    private FlightSearchActivity flightSearch() throws Exception {
        LoginActivity login = Ui.logIn("70123456", "1234");
        // The main screen's permission prompt is left in its queue here; started() and go() skip
        // such entries later.
        next(login, MainActivity.class);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settled();
        tap(home, R.id.ll_travel);
        TravelActivity travel = next(home, TravelActivity.class);
        tap(travel, R.id.ll_flights);
        return next(travel, FlightSearchActivity.class);
    }

    /** The next screen {@code from} started, past the system's permission prompt (no component) that MainActivity asked for. */
    private static Intent started(Activity from) {
        // Discards queued intents with no component, the system permission prompt, and only peeks
        // at the first real one, so go() and next() can still consume it; null when nothing real
        // was started.
        while (shadowOf(from).peekNextStartedActivity() != null && shadowOf(from).peekNextStartedActivity().getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return shadowOf(from).peekNextStartedActivity();
    }

    private static <T extends Activity> T go(Activity from, Class<T> cls) {
        // Clears any permission prompts first so next() sees the screen actually started.
        started(from);
        return next(from, cls);
    }

    /** Taps the airport field, types {@code query} and taps the row of {@code code} in the list the server answers. */
    private static void airport(Activity a, int id, String query, String code) {
        AutoCompleteTextView field = a.findViewById(id);
        // The field is focused before text is set, as when a member types, and the wait lasts
        // until the server's suggestions include the wanted code.
        field.requestFocus();
        field.setText(query);
        waitFor(() -> position(field, code) >= 0);
        int i = position(field, code);
        // Calls the field's item click listener directly with throwaway parent and row views,
        // passing the found position as both position and id, then idles the main looper so the
        // pick's posted work runs.
        field.getOnItemClickListener().onItemClick(new ListView(a), new TextView(a), i, i);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(AutoCompleteTextView field, String code) {
        // The adapter is null until suggestions first arrive, so the guard yields -1 instead of
        // failing; -1 also means the code is not listed yet.
        for (int i = 0; field.getAdapter() != null && i < field.getAdapter().getCount(); i++)
            if (((Airport) field.getAdapter().getItem(i)).getCode().equals(code)) return i;
        return -1;
    }

    /** Row {@code i} of a list, laid out. */
    private static View row(RecyclerView list, int i) {
        // Pending updates run first; measuring at 1080 px wide and up to 20000 px tall, then
        // laying out, makes the RecyclerView create holders for the rows that fit, which
        // findViewHolderForAdapterPosition needs.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The results shown: "carrier price" per row. */
    private static List<String> results(Activity a) {
        RecyclerView list = a.findViewById(R.id.flight_search_results_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(list, i);
            // The carrier is the first word of the outbound leg text, so a row reads for example
            // "GR 6000 pts".
            out.add(((TextView) r.findViewById(R.id.fsr_out_leg)).getText().toString().split(" ")[0] + " "
                    + ((TextView) r.findViewById(R.id.fsr_price)).getText());
        }
        return out;
    }

    /** Opens a filter dialog, taps the row labelled {@code label} and OK. */
    private static void filter(Activity a, int button, int listId, String label) {
        // The filter dialog is taken as the latest dialog after the tap; rows are laid out through
        // row() so their views can be read.
        tap(a, button);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View r = row(list, i);
            // Carrier rows are matched on the checkbox text; stop rows may also carry a tv_stop
            // label, checked only where that view exists. In the test, tapping GR's row then OK
            // removes GR offers, so the tap toggles that row off.
            if (((TextView) r.findViewById(R.id.checkBox)).getText().toString().equals(label)
                    || (r.findViewById(R.id.tv_stop) != null && ((TextView) r.findViewById(R.id.tv_stop)).getText().toString().equals(label))) {
                r.performClick();
                d.findViewById(R.id.btn_ok).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test when no row carries the label, instead of silently applying nothing.
        fail(label + " not in the filter");
    }

    /** Taps a list field of a passenger row and picks {@code item}. */
    private static void choose(View field, String item) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list a passenger field opens is the latest alert dialog; its items are compared as
        // strings and the first exact match is clicked.
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(list).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(item)) {
                shadowOf(list).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail(item + " not in the list");
    }

    /** Taps a date field and sets the date {@code years} from today. */
    private static void date(View field, int years) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, years);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }



    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bookAReturnFlightFilteredByAirlineAndStopsAndPayWithPoints() throws Exception {
        FlightSearchActivity search = flightSearch();
        airport(search, R.id.f_departure, "ruh", "RUH");
        airport(search, R.id.f_arrival, "dub", "DXB");
        // Switches the search to a return flight, which the detail later shows as an inbound leg.
        tap(search, R.id.return_flight);
        tap(search, R.id.search);
        // Ends the wait on either a started screen or an error toast, so a failed search does not
        // wait for a screen that never comes.
        waitFor(() -> started(search) != null || ShadowToast.getTextOfLatestToast() != null);
        FlightSearchResultsActivity_n results = go(search, FlightSearchResultsActivity_n.class);
        assertEquals(Arrays.asList("GR 6000 pts", "RD 7600 pts", "BL 9000 pts"), results(results));
        // Removing GR leaves RD and BL; removing the one-stop option then leaves only BL.
        filter(results, R.id.tv_airlines, R.id.carriers_list, "GR");
        assertEquals(Arrays.asList("RD 7600 pts", "BL 9000 pts"), results(results));
        filter(results, R.id.tv_stops, R.id.stops_list, results.getString(R.string.one_stop));
        assertEquals(Arrays.asList("BL 9000 pts"), results(results));

        row(results.findViewById(R.id.flight_search_results_list), 0).performClick();
        FlightDetailActivity detail = go(results, FlightDetailActivity.class);
        assertEquals("9000 pts", text(detail, R.id.fd_price));
        // BL has a single segment out and a single segment back.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.fd_out_segments)).getChildCount());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.fd_in_segments)).getChildCount());
        tap(detail, R.id.fd_continue);

        FlightPersonalDetailActivity passengers = go(detail, FlightPersonalDetailActivity.class);
        settled();
        // The contact form opens already holding "Rami".
        assertEquals("Rami", text(passengers, R.id.et_name));
        pick(passengers, R.id.tv_title, "Mr");
        pick(passengers, R.id.tv_passport_country, "Lebanon");
        // First row of the adult passenger list, filled field by field through the dialogs and
        // text fields below.
        View p = row(passengers.findViewById(R.id.rv_passengers_above_12), 0);
        choose(p.findViewById(R.id.tv_title), "Mr");
        ((TextView) p.findViewById(R.id.et_first_name)).setText("Rami");
        ((TextView) p.findViewById(R.id.et_last_name)).setText("Haddad");
        choose(p.findViewById(R.id.tv_gender), "Male");
        ((TextView) p.findViewById(R.id.et_mobile_number)).setText("+96170123456");
        ((TextView) p.findViewById(R.id.et_email_address)).setText("rami.haddad@example.com");
        date(p.findViewById(R.id.tv_date_of_birth), -30);
        choose(p.findViewById(R.id.tv_passport_nationality), "Lebanon");
        date(p.findViewById(R.id.tv_passport_expiry_date), 3);
        // Everything but the passport number is filled, so continuing shows the required-fields
        // alert and starts no screen; the alert is dismissed before the number is entered.
        tap(passengers, R.id.TransferActivity_v4);
        assertEquals(passengers.getString(R.string.mob_fields_required), alert());
        assertNull(started(passengers));
        ShadowDialog.getLatestDialog().dismiss();
        ((TextView) p.findViewById(R.id.et_passport_number)).setText("RL1234567");
        tap(passengers, R.id.TransferActivity_v4);

        FlightBookingActivity booking = go(passengers, FlightBookingActivity.class);
        settled();
        // This screen formats the 9000 points with a thousands separator.
        assertTrue(text(booking, R.id.fbs_price).startsWith("9,000"));
        tap(booking, R.id.fbs_confirm);
        // A wrong OTP of "0" reaches the server, shows the wrong-OTP toast, starts nothing and
        // leaves the balance at 12,500.
        otp(() -> "0");
        waitFor(() -> booking.getString(R.string.mob_wrong_otp).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", server.lastCheckedOtp());
        assertNull(started(booking));
        assertEquals(12500, ((Number) server.member("70123456").get("balance")).longValue());

        tap(booking, R.id.fbs_confirm);
        // The second attempt supplies the PIN the server last issued to this member.
        otp(() -> server.lastPin("70123456"));
        waitFor(() -> started(booking) != null);
        // Flights confirm with redemption type 3; 12,500 less 9,000 leaves 3,500.
        assertEquals(3, started(booking).getIntExtra("redemption_type", 0));
        go(booking, TravelConfirmActivity.class);
        assertEquals(3500, ((Number) server.member("70123456").get("balance")).longValue());
    }

    @Test
    public void aSearchWithNoFlightsSaysSo() throws Exception {
        FlightSearchActivity search = flightSearch();
        // The server has no flights from JED to BEY, so the search ends with an error toast and no
        // results screen.
        airport(search, R.id.f_departure, "jed", "JED");
        airport(search, R.id.f_arrival, "bey", "BEY");
        tap(search, R.id.search);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(search.getString(R.string.error_failed_to_get_flights), ShadowToast.getTextOfLatestToast());
        assertNull(started(search));
    }

    @Test
    public void airportsNotPickedFromTheListAreRefused() throws Exception {
        FlightSearchActivity search = flightSearch();
        AutoCompleteTextView departure = search.findViewById(R.id.f_departure);
        AutoCompleteTextView arrival = search.findViewById(R.id.f_arrival);
        // Text typed without picking a suggestion holds no airport, so search sets an error on the
        // departure field.
        type(search, R.id.f_departure, "Riyadh");
        tap(search, R.id.search);
        assertEquals(search.getString(R.string.error_select_departure_place), String.valueOf(departure.getError()));

        airport(search, R.id.f_departure, "ruh", "RUH");
        arrival.requestFocus();
        type(search, R.id.f_arrival, "Dubai");
        tap(search, R.id.search);
        assertEquals(search.getString(R.string.error_select_arrival_place), String.valueOf(arrival.getError()));

        // A field typed over after an earlier pick holds no airport either.
        airport(search, R.id.f_arrival, "dub", "DXB");
        departure.requestFocus();
        // The earlier error is cleared so the next assertion reflects only the new search.
        departure.setError(null);
        type(search, R.id.f_departure, "Jeddah");
        tap(search, R.id.search);
        assertEquals(search.getString(R.string.error_select_departure_place), String.valueOf(departure.getError()));
        // No progress dialog is showing, so the refused search did not go on to load flights.
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }
}
