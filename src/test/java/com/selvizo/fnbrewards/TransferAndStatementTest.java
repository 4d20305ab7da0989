/*
 * Tests point transfers between two seeded members and the statement screen, driving the app from
 * the welcome screen through login and the left menu. The helpers chain: main skips the main
 * screen's permission request, menu picks a left-menu entry and waits for the new screen to load,
 * and transferForm fills the transfer form with the given recipient, amount and PIN. Server
 * effects are checked through the backend's member balances as well as what the screens show.
 */
package com.selvizo.fnbrewards;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selvizo.fnbrewards.SubMenu.LeftMenu.ChangePinActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyStatementActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.TransferActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.TransferConfirmActivity;
import com.selvizo.fnbrewards.SubMenu.LoginActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

import static com.selvizo.fnbrewards.Ui.alert;
import static com.selvizo.fnbrewards.Ui.logIn;
import static com.selvizo.fnbrewards.Ui.next;
import static com.selvizo.fnbrewards.Ui.pick;
import static com.selvizo.fnbrewards.Ui.settled;
import static com.selvizo.fnbrewards.Ui.tap;
import static com.selvizo.fnbrewards.Ui.type;
import static com.selvizo.fnbrewards.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TransferAndStatementTest {
    private Backend server;

    @Before
    public void server() {
        // Starting and resetting before each test restores the seeded balances, 12,500 and 300,
        // and the seeded transactions.
        server = Backend.start(BuildConfig.BACKEND_PORT);
        server.reset();
    }


    /** The main screen {@code from} opened, past the location-permission request it makes. */
    private static MainActivity main(Activity from) {
        MainActivity main = next(from, MainActivity.class);
        // The started intent is consumed here so a later next call sees only the screen the menu
        // opens.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    private static <T extends Activity> T menu(MainActivity main, String entry, Class<T> screen) {
        // The first wait lets the main screen finish loading before the menu is tapped; the second
        // lets the opened screen load before it is read.
        settled();
        pick(main, R.id.btn_left_menu, entry);
        T opened = next(main, screen);
        settled();
        return opened;
    }

    private TransferActivity transferForm(String mobile, String amount, String pin) throws Exception {
        TransferActivity form = menu(main(logIn("70123456", "1234")), "Transfer points", TransferActivity.class);
        pick(form, R.id.tv_country, "Lebanon");
        type(form, R.id.et_recipient_mobile, mobile);
        type(form, R.id.et_amount_to_transfer, amount);
        type(form, R.id.et_enter_pin_code, pin);
        return form;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The points column of the statement's rows, as shown. */
    private static List<String> rows(MyStatementActivity statement) {
        ListView list = statement.findViewById(R.id.lv_transactions);
        List<String> out = new ArrayList<>();
        // A list without an adapter reads as empty; each row is built fresh by the adapter, so no
        // layout pass is needed.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_statment_points)).getText().toString());
        }
        return out;
    }

    private long balance(String mobile) {
        // The value is read as a Number so either an Integer or a Long balance converts.
        return ((Number) server.member(mobile).get("balance")).longValue();
    }

    @Test
    public void transfer150PointsBothBalancesChangeAndEachStatementShowsIt() throws Exception {
        TransferActivity form = transferForm("71234567", "150", "1234");
        tap(form, R.id.btn_confirm);
        // Waiting for either a screen or an alert lets a refusal fail quickly in next instead of
        // timing out.
        waitFor(() -> shadowOf(form).peekNextStartedActivity() != null || alert() != null);
        TransferConfirmActivity confirm = next(form, TransferConfirmActivity.class);
        // 150 points move: 12,500 becomes 12,350 and 300 becomes 450.
        assertEquals(12350, balance("70123456"));
        assertEquals(450, balance("71234567"));
        tap(confirm, R.id.btn_back_to_home_screen);
        // Back to home ends the confirmation with result 1, which the form receives and is
        // expected to finish on.
        assertEquals(1, shadowOf(confirm).getResultCode());
        shadowOf(form).receiveResult(new Intent(form, TransferConfirmActivity.class), 1, null);
        assertTrue(form.isFinishing());

        MyStatementActivity sender = menu(main(logIn("70123456", "1234")), "My statement", MyStatementActivity.class);
        assertEquals("-150", rows(sender).get(0));
        // Redeemed 1,650 is the 1,500 already redeemed in the last three months plus this 150.
        assertEquals("1,650 Pts", text(sender, R.id.tv_points_redeemed_value));

        // Logging in as the recipient is expected to open the PIN change screen first, so a new
        // PIN is set before the main screen is reached.
        ChangePinActivity change = next(logIn("71234567", "4321"), ChangePinActivity.class);
        type(change, R.id.et_current_pin, "4321");
        type(change, R.id.et_new_pin, "5678");
        type(change, R.id.et_confirm_new_pin, "5678");
        tap(change, R.id.btn_change_pin);
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null || alert() != null);
        MyStatementActivity recipient = menu(main(change), "My statement", MyStatementActivity.class);
        // The transfer shows first as +150, above the seeded +200; earned 350 is their sum.
        assertEquals(Arrays.asList("+150", "+200"), rows(recipient));
        assertEquals("350 Pts", text(recipient, R.id.tv_points_earned_value));
    }

    @Test
    public void underHundredAnEmptyFieldAWrongPinAnUnknownMobileAndTooFewPointsAreRefused() throws Exception {
        TransferActivity form = transferForm("71234567", "99", "1234");
        tap(form, R.id.btn_confirm);
        // Asserted without waiting, so the minimum-amount check is expected to run on the screen
        // before any request is sent.
        assertEquals("The minimum amount to be transferred is 100 points.", alert());

        type(form, R.id.et_amount_to_transfer, "150");
        type(form, R.id.et_enter_pin_code, "");
        tap(form, R.id.btn_confirm);
        assertEquals("Fill All Fields", alert());

        // Each row is recipient, amount, PIN and expected alert; the form is reused, so every
        // field is typed again on each round.
        String[][] refused = {{"71234567", "150", "9999", "The PIN is incorrect"},
                {"79999999", "150", "1234", "No member is registered with this mobile number"},
                {"71234567", "20000", "1234", "Your balance (12500 points) is too low for this transfer."}};
        for (String[] r : refused) {
            type(form, R.id.et_recipient_mobile, r[0]);
            type(form, R.id.et_amount_to_transfer, r[1]);
            type(form, R.id.et_enter_pin_code, r[2]);
            tap(form, R.id.btn_confirm);
            waitFor(() -> alert() != null);
            assertEquals(r[3], alert());
        }
        // Across all refusals no screen was started, the form stays open and neither balance
        // changed.
        assertNull(shadowOf(form).getNextStartedActivity());
        assertFalse(form.isFinishing());
        assertEquals(12500, balance("70123456"));
        assertEquals(300, balance("71234567"));
    }

    @Test
    public void theStatementTotalsOfAPeriodMatchItsTransactions() throws Exception {
        MyStatementActivity statement = menu(main(logIn("70123456", "1234")), "My statement", MyStatementActivity.class);
        assertEquals("Last 3 months", text(statement, R.id.tv_period_selection_value));
        // Last 3 months shows four rows: earned 1,500 + 5,000 = 6,500, redeemed 500 + 1,000 =
        // 1,500, net 6,500 − 1,500 = 5,000.
        assertEquals(Arrays.asList("+1,500", "-500", "+5,000", "-1,000"), rows(statement));
        assertEquals("6,500 Pts", text(statement, R.id.tv_points_earned_value));
        assertEquals("1,500 Pts", text(statement, R.id.tv_points_redeemed_value));
        assertEquals("5,000 Pts", text(statement, R.id.tv_net_balance));
        assertEquals("3,000 Pts", text(statement, R.id.tv_expired_points));
        assertEquals("6,000 Pts", text(statement, R.id.tv_expiring_points));
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DATE, 65);
        // The next expiry is expected 65 days from today, written day/month/year without padding;
        // Calendar months start at 0, hence the +1.
        assertEquals(expiry.get(Calendar.DATE) + "/" + (expiry.get(Calendar.MONTH) + 1) + "/" + expiry.get(Calendar.YEAR),
                text(statement, R.id.tv_next_expiry_date));

        pick(statement, R.id.tv_period_selection_value, "All");
        // settled waits out any progress dialog the new period brings before the rows are read.
        settled();
        assertEquals(7, rows(statement).size());
        // All shows seven rows; net 15,500 − 3,000 = 12,500 matches the member's seeded balance.
        assertEquals("15,500 Pts", text(statement, R.id.tv_points_earned_value));
        assertEquals("3,000 Pts", text(statement, R.id.tv_points_redeemed_value));
        assertEquals("12,500 Pts", text(statement, R.id.tv_net_balance));
    }
}
