/*
 * Drives the sign-up, activation, login, PIN recovery and PIN change screens end to end under
 * Robolectric, against a local Backend started on BuildConfig.BACKEND_PORT and reset before every
 * test. Each test acts through the statically imported helpers and then checks two sides: what the
 * screen shows (the alert text, whether it finishes, which activity it starts) and what the server
 * stored (member fields and the last PIN sent). Results are passed between screens by hand with
 * receiveResult, since Robolectric does not deliver them on its own. The tests expect 70123456
 * with PIN 1234 and 71234567 with PIN 4321 to exist after reset.
 */
package com.selvizo.fnbrewards;

import android.app.Activity;
import android.content.Intent;

import com.selvizo.fnbrewards.SubMenu.ForgotActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.ChangePinActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyProfileActivity;
import com.selvizo.fnbrewards.SubMenu.LoginActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.SubMenu.PinConfirmActivity;
import com.selvizo.fnbrewards.SubMenu.SignActivity;
import com.selvizo.fnbrewards.SubMenu.SignUpActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static com.selvizo.fnbrewards.Ui.alert;
import static com.selvizo.fnbrewards.Ui.logIn;
import static com.selvizo.fnbrewards.Ui.next;
import static com.selvizo.fnbrewards.Ui.pick;
import static com.selvizo.fnbrewards.Ui.tap;
import static com.selvizo.fnbrewards.Ui.type;
import static com.selvizo.fnbrewards.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    private Backend server;

    /**
     * Runs before each test; the tests rely on reset to clear what earlier tests created, such as
     * the sign-up of 76111222 or the new PIN of 71234567.
     */
    @Before
    public void server() {
        server = Backend.start(BuildConfig.BACKEND_PORT);
        server.reset();
    }

    /**
     * Returns right after the register tap without waiting; each caller waits for its own outcome,
     * either a finish or an alert.
     */
    private SignUpActivity signUp(Activity welcome, String country, String mobile) {
        tap(welcome, R.id.iv_signup);
        SignUpActivity signUp = next(welcome, SignUpActivity.class);
        // Waits until no alert is showing before picking the country.
        waitFor(() -> alert() == null);
        pick(signUp, R.id.tv_country, country);
        type(signUp, R.id.edtxt_mobile, mobile);
        tap(signUp, R.id.btn_register);
        return signUp;
    }

    @Test
    public void signUpCompleteTheProfileActivateAndReachTheMainScreen() throws Exception {
        Activity welcome = Start.launch();
        SignUpActivity signUp = signUp(welcome, "Lebanon", "76111222");
        waitFor(signUp::isFinishing);
        // Sign-up alone leaves the member as a draft ("1") and returns FROM_REGISTER to the
        // welcome screen.
        assertEquals(SignActivity.FROM_REGISTER, shadowOf(signUp).getResultCode());
        assertEquals("1", server.member("76111222").get("draft"));

        // Hands the result to the welcome screen by hand; the welcome screen is expected to open
        // the profile form next.
        shadowOf(welcome).receiveResult(new Intent(welcome, SignUpActivity.class), SignActivity.FROM_REGISTER, null);
        MyProfileActivity profile = next(welcome, MyProfileActivity.class);
        waitFor(() -> alert() == null && ((android.widget.TextView) profile.findViewById(R.id.tv_occupation)).length() >= 0);
        type(profile, R.id.et_first_name, "Rana");
        type(profile, R.id.et_last_name, "Haddad");
        type(profile, R.id.et_email, "rana@example.com");
        type(profile, R.id.et_address_1, "Main street 4");
        type(profile, R.id.et_address_2, "Building 2");
        pick(profile, R.id.tv_gender, "F");
        pick(profile, R.id.tv_occupation, "");
        pick(profile, R.id.tv_country, "Lebanon");
        waitFor(() -> alert() == null);
        pick(profile, R.id.tv_state, "");
        waitFor(() -> alert() == null);
        pick(profile, R.id.tv_city, "");
        tap(profile, R.id.btn_save);
        waitFor(profile::isFinishing);
        assertEquals(SignActivity.FROM_UPDATE_PROFILE, shadowOf(profile).getResultCode());
        // Saving the profile turns the draft flag to "0" and stores the typed names.
        assertEquals("0", server.member("76111222").get("draft"));
        assertEquals("Rana", server.member("76111222").get("first_name"));

        shadowOf(welcome).receiveResult(new Intent(welcome, MyProfileActivity.class), SignActivity.FROM_UPDATE_PROFILE, null);
        MainActivity fromRegistration = next(welcome, MainActivity.class);
        PinConfirmActivity activation = next(fromRegistration, PinConfirmActivity.class);
        // The PIN is read from the server, so the test does not depend on how PINs are generated.
        type(activation, R.id.et_confirmation_pin, server.lastPin("76111222"));
        tap(activation, R.id.btn_proceed);
        waitFor(() -> shadowOf(activation).peekNextStartedActivity() != null);
        MainActivity main = next(activation, MainActivity.class);
        assertFalse(main.isFinishing());
        assertEquals("active", server.member("76111222").get("status"));
    }

    @Test
    public void aMobileAlreadyUsedIsRefusedWithItsMessage() throws Exception {
        SignUpActivity signUp = signUp(Start.launch(), "Lebanon", "70123456");
        waitFor(() -> alert() != null);
        assertEquals(signUp.getString(R.string.mob_mobile_already_exist), alert());
        assertFalse(signUp.isFinishing());
    }

    @Test
    public void aWrongActivationPinIsRefused() throws Exception {
        signUp(Start.launch(), "Lebanon", "76333444");
        waitFor(() -> server.lastPin("76333444") != null);
        PinConfirmActivity activation = Robolectric.buildActivity(PinConfirmActivity.class).setup().get();
        // Picks a PIN that is sure to differ from the one sent: "1111" if the server sent "0000",
        // otherwise "0000".
        type(activation, R.id.et_confirmation_pin, "0000".equals(server.lastPin("76333444")) ? "1111" : "0000");
        tap(activation, R.id.btn_proceed);
        waitFor(() -> alert() != null);
        assertEquals("Account Not Activated", alert());
        // A refused PIN must not start any screen.
        assertNull(shadowOf(activation).getNextStartedActivity());
    }

    @Test
    public void emptyFieldsAreCheckedBeforeAnythingIsSent() throws Exception {
        Activity welcome = Start.launch();
        tap(welcome, R.id.iv_signup);
        SignUpActivity signUp = next(welcome, SignUpActivity.class);
        waitFor(() -> alert() == null);
        type(signUp, R.id.edtxt_mobile, "76555666");
        tap(signUp, R.id.btn_register);
        // No country was picked, so the form is refused on the phone and the server never learns
        // of 76555666.
        assertEquals(signUp.getString(R.string.mob_fill_all_fields), alert());
        assertNull(server.member("76555666"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edtxt_mobile, "70123456");
        // The empty PIN is checked only for having no effect: the screen stays and nothing starts,
        // and no alert text is asserted.
        type(login, R.id.edtxt_pin_code, "");
        tap(login, R.id.btn_login);
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void logInWithTheRightPinAndTheWrongPinRefused() throws Exception {
        // The wrong PIN is tried first; the correct one then opens MainActivity and closes the
        // login screen.
        LoginActivity wrong = logIn("70123456", "9999");
        assertEquals("Wrong mobile number or PIN", alert());
        assertNull(shadowOf(wrong).getNextStartedActivity());

        LoginActivity right = logIn("70123456", "1234");
        next(right, MainActivity.class);
        assertTrue(right.isFinishing());
    }

    @Test
    public void recoverThePinBySmsAndLogInWithTheNewOne() throws Exception {
        ForgotActivity forgot = Robolectric.buildActivity(ForgotActivity.class).setup().get();
        waitFor(() -> alert() == null);
        pick(forgot, R.id.tv_country, "Lebanon");
        type(forgot, R.id.et_mobile, "70123456");
        tap(forgot, R.id.btn_retrieve);
        waitFor(() -> alert() != null);
        assertEquals(forgot.getString(R.string.message_sms_was_sent), alert());
        // The recovered PIN is read from the server and replaces 1234, which is refused below;
        // logging in with it opens ChangePinActivity.
        String pin = server.lastPin("70123456");

        logIn("70123456", "1234");
        assertEquals("Wrong mobile number or PIN", alert());
        next(logIn("70123456", pin), ChangePinActivity.class);
    }

    @Test
    public void changeThePinAfterwardsTheOldOneIsRefused() throws Exception {
        LoginActivity login = logIn("71234567", "4321");
        ChangePinActivity change = next(login, ChangePinActivity.class);
        type(change, R.id.et_current_pin, "4321");
        type(change, R.id.et_new_pin, "5678");
        type(change, R.id.et_confirm_new_pin, "5678");
        tap(change, R.id.btn_change_pin);
        // Waits until the change screen starts its next activity, the sign that the server
        // accepted the new PIN.
        waitFor(() -> shadowOf(change).peekNextStartedActivity() != null);
        next(change, MainActivity.class);

        // After the change, 4321 is refused and 5678 logs in.
        logIn("71234567", "4321");
        assertEquals("Wrong mobile number or PIN", alert());
        next(logIn("71234567", "5678"), MainActivity.class);
    }
}
