package com.selvizo.fnbrewards;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selvizo.fnbrewards.SubMenu.LoginActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What a person does on the screens: type, tap, pick, read the alert; and waiting for the server's answers. */
public class Ui {
    /** Runs the main looper until {@code condition} holds (the server answers on OkHttp's threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out");
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until no progress dialog shows: the screen has its server's answers. */
    public static void settled() {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return !(d instanceof ProgressDialog && d.isShowing());
        });
    }

    /** Taps {@code id} once the screen has settled and picks the item of its list that starts with {@code item}. */
    public static void pick(Activity a, int id, String item) {
        settled();
        tap(a, id);
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(list);
        CharSequence[] items = shadowOf(list).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().startsWith(item)) {
                shadowOf(list).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail(item + " not in the list");
    }

    /** The message of the alert on screen, null when none shows. */
    public static String alert() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return null;
        }
        TextView message = d.findViewById(R.id.txt_dialog_message);
        return message == null ? null : message.getText().toString();
    }

    /** Logs in from the welcome screen, as a member does; the login screen, after the server's answer. */
    public static LoginActivity logIn(String mobile, String pin) throws Exception {
        Activity welcome = Start.launch();
        tap(welcome, R.id.iv_login);
        LoginActivity login = next(welcome, LoginActivity.class);
        // Drops what earlier screens of the test started (the main screen's permission request).
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
        type(login, R.id.edtxt_mobile, mobile);
        type(login, R.id.edtxt_pin_code, pin);
        tap(login, R.id.btn_login);
        waitFor(() -> login.isFinishing() || shadowOf(login).peekNextStartedActivity() != null || alert() != null);
        return login;
    }

    /** The next screen {@code from} started, which must be {@code cls}, built and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A permission request is the platform's dialog, not a screen of the app.
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull(cls.getSimpleName() + " not started", intent);
        if (!cls.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + " instead of " + cls.getName());
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Waits for the OTP prompt, which opens once the code is sent, then types {@code code} into it and taps OK. */
    public static void otp(Callable<String> code) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), EditText.class) != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        find(prompt.getWindow().getDecorView(), EditText.class).setText(code.call());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of class {@code cls} in the tree under {@code v}. */
    public static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the date field {@code field}, picks the day {@code daysAhead} from today in the picker shown under {@code tag} and taps OK. */
    public static void pickDay(Activity a, int field, String tag, int daysAhead) {
        tap(a, field);
        a.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) a.getFragmentManager().findFragmentByTag(tag);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, daysAhead);
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
