/*
 * Robolectric tests walk a member through renting a car against a local Backend that is started
 * and reset before each test, so balances and booking notes start the same every time. Each test
 * begins with carSearch(), which logs in and fills the pick-up country, city and location. Most
 * then go through searchTwoDays() and firstOffer() to reach the offer detail. The full flow
 * continues to the driver form and the booking screen, then checks the server's member balance or
 * its last booking note. The other tests check how the search screen derives rental days and
 * drop-off dates.
 */
package com.selvizo.fnbrewards;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.fnbrewards.SubMenu.HomeActivity;
import com.selvizo.fnbrewards.SubMenu.LoginActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.SubMenu.Travel.CarActivity;
import com.selvizo.fnbrewards.SubMenu.Travel.CarBookingActivity;
import com.selvizo.fnbrewards.SubMenu.Travel.CarDetailActivity;
import com.selvizo.fnbrewards.SubMenu.Travel.CarSearchResultActivity;
import com.selvizo.fnbrewards.SubMenu.Travel.DetailActivity;
import com.selvizo.fnbrewards.SubMenu.Travel.TravelActivity;
import com.welderio.travel_module.TravelConfirmActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static com.selvizo.fnbrewards.Ui.alert;
import static com.selvizo.fnbrewards.Ui.next;
import static com.selvizo.fnbrewards.Ui.pick;
import static com.selvizo.fnbrewards.Ui.pickDay;
import static com.selvizo.fnbrewards.Ui.settled;
import static com.selvizo.fnbrewards.Ui.tap;
import static com.selvizo.fnbrewards.Ui.type;
import static com.selvizo.fnbrewards.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarRentalTest {
    /**
     * Backend shared by the helpers and tests; replaced in server() before every test.
     */
    private Backend server;

    @Before
    public void server() {
        // Started on the port from BuildConfig, then reset so that, for example, the balance
        // asserted after booking is computed from the same starting points in every test.
        server = Backend.start(BuildConfig.BACKEND_PORT);
        server.reset();
    }

    /** Logs in member 1001 from the welcome screen and opens the car search from the home tile's travel menu. */
    private CarActivity carSearch() throws Exception {
        LoginActivity login = Ui.logIn("70123456", "1234");
        shadowOf(next(login, MainActivity.class)).getNextStartedActivity();   // its location-permission request
        // HomeActivity is built on its own here rather than taken from an intent the main screen
        // started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        settled();
        tap(home, R.id.ll_travel);
        TravelActivity travel = next(home, TravelActivity.class);
        tap(travel, R.id.ll_cars);
        CarActivity car = next(travel, CarActivity.class);
        // settled() after each pick lets the work that pick starts finish before the next list is
        // read, so the city and location pickers are filled when they are used.
        settled();
        pick(car, R.id.country_select, "Jordan");
        settled();
        pick(car, R.id.city_select, "Amman");
        settled();
        pick(car, R.id.location_select, "Queen Alia Airport");
        return car;
    }

    /** Picks up tomorrow, drops off two days later, searches and waits for the offers. */
    private static CarSearchResultActivity searchTwoDays(CarActivity search) {
        // Day offsets are counted from today: pick-up tomorrow (1) and drop-off three days from
        // today (3), which is why the detail screen later shows 2 days.
        pickDay(search, R.id.pick_up_date, "DatePicker", 1);
        pickDay(search, R.id.drop_off_date, "DatePicker", 3);
        tap(search, R.id.search_b);
        CarSearchResultActivity results = next(search, CarSearchResultActivity.class);
        ListView list = results.findViewById(R.id.csr_list);
        // Results load asynchronously; reading the adapter before it has rows would see an empty
        // list.
        waitFor(() -> list.getAdapter().getCount() > 0);
        return results;
    }

    /** Opens the first offer's detail screen. */
    private static CarDetailActivity firstOffer(CarSearchResultActivity results) {
        ListView list = results.findViewById(R.id.csr_list);
        // Builds a fresh view for row 0 straight from the adapter, with no layout pass, and clicks
        // its car_goto view to open that offer.
        list.getAdapter().getView(0, null, list).findViewById(R.id.car_goto).performClick();
        return next(results, CarDetailActivity.class);
    }

    /**
     * Text of a TextView by id, used for the detail and booking screen checks.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void rentACarForTwoDaysAndPayWithPoints() throws Exception {
        CarActivity search = carSearch();
        CarSearchResultActivity results = searchTwoDays(search);
        ListView list = results.findViewById(R.id.csr_list);
        List<String> offers = new ArrayList<>();
        // Each offer becomes "title price", so the order and the formatted points of every row are
        // checked in one comparison.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            offers.add(((TextView) row.findViewById(R.id.title_car)).getText() + " " + ((TextView) row.findViewById(R.id.tv_price)).getText());
        }
        assertEquals(Arrays.asList("Toyota Yaris 5,100 Pts", "Hyundai Accent 4,080 Pts", "Kia Sportage 9,282 Pts"), offers);

        // Location permission is granted before the detail screen opens, so that screen starts
        // with it already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CarDetailActivity detail = firstOffer(results);
        assertEquals("Toyota Yaris", text(detail, R.id.title_car_d));
        // Pick-up tomorrow and drop-off three days from today count as 2 days; the price matches
        // the list's 5,100 for that offer, and the address is the pick-up location chosen in
        // carSearch().
        assertEquals("2", text(detail, R.id.tot_days));
        assertEquals("5,100", text(detail, R.id.cd_price));
        assertEquals("Queen Alia Airport", text(detail, R.id.cd_address));

        tap(detail, R.id.cd_book);
        DetailActivity driver = next(detail, DetailActivity.class);
        settled();
        // Clearing the email makes proceed show the required-fields alert and start no screen; the
        // form is then proceeded with a valid email.
        type(driver, R.id.et_email, "");
        tap(driver, R.id.btn_proceed);
        assertEquals(driver.getString(R.string.mob_fields_required), alert());
        assertNull(shadowOf(driver).getNextStartedActivity());
        type(driver, R.id.et_email, "rami.haddad@example.com");
        tap(driver, R.id.btn_proceed);

        CarBookingActivity booking = next(driver, CarBookingActivity.class);
        assertEquals("5,100 Pts", text(booking, R.id.cbs_price));
        tap(booking, R.id.cbs_confirm);
        // Stops waiting on either outcome, so a failed booking ends the wait with an alert instead
        // of the booking screen.
        waitFor(() -> shadowOf(booking).peekNextStartedActivity() != null || alert() != null);
        Intent confirmed = shadowOf(booking).peekNextStartedActivity();
        // A missing extra would read as 0, so the check shows that the car flow sends redemption
        // type 1.
        assertEquals(1, confirmed.getIntExtra("redemption_type", 0));
        TravelConfirmActivity done = next(booking, TravelConfirmActivity.class);
        // 12,500 points less the 5,100 paid leaves 7,400 on the server.
        assertEquals(7400, ((Number) server.member("70123456").get("balance")).longValue());
        tap(done, R.id.home);
        // The home button finishes the confirmation with result code 24; passing that code back to
        // the booking screen makes it finish too.
        assertEquals(24, shadowOf(done).getResultCode());
        shadowOf(booking).receiveResult(new Intent(booking, TravelConfirmActivity.class), 24, null);
        assertTrue(booking.isFinishing());
    }

    @Test
    public void aCarReturnedElsewhereIsBookedWithThatDropOffLocation() throws Exception {
        CarActivity search = carSearch();
        ((CheckBox) search.findViewById(R.id.chb_return_to_same_location)).setChecked(false);
        pick(search, R.id.country_select_d_frame, "Jordan");
        pick(search, R.id.city_select_d_frame, "Amman");
        pick(search, R.id.location_select_d_frame, "Amman Downtown");
        CarDetailActivity detail = firstOffer(searchTwoDays(search));
        tap(detail, R.id.cd_book);
        DetailActivity driver = next(detail, DetailActivity.class);
        settled();
        // Proceeds with the driver details the form opened with.
        tap(driver, R.id.btn_proceed);
        CarBookingActivity booking = next(driver, CarBookingActivity.class);
        tap(booking, R.id.cbs_confirm);
        // The booking note is read from the server once it has one or an alert shows; its codes
        // show the airport pick-up and the downtown drop-off were sent separately.
        waitFor(() -> server.lastBookingNote() != null || alert() != null);
        Map<?, ?> note = (Map<?, ?>) server.lastBookingNote();
        assertEquals("AMM01", note.get("pickup_location"));
        assertEquals("AMM02", note.get("dropoff_location"));
    }

    @Test
    public void aRentalOneHourShortOfTwoDaysCountsTwoDays() throws Exception {
        CarActivity search = carSearch();
        // Sets the pick-up time to 13:00 through the time picker dialog; per the test name the
        // rental then falls an hour short of two full days, yet it still counts as 2.
        tap(search, R.id.pick_up_time);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(13, 0);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("2", text(firstOffer(searchTwoDays(search)), R.id.tot_days));
    }

    @Test
    public void aPickUpAfterTheDropOffMovesTheDropOffToTheDayAfterIt() throws Exception {
        CarActivity search = carSearch();
        // The drop-off date is set first (day 2), then a later pick-up date (day 4), which moves
        // the drop-off to day 5, shown as dd-MM-yyyy.
        pickDay(search, R.id.drop_off_date, "DatePicker", 2);
        pickDay(search, R.id.pick_up_date, "DatePicker", 4);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 5);
        assertEquals(String.format("%02d-%02d-%04d", day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR)),
                text(search, R.id.drop_off_date_text));
    }
}
