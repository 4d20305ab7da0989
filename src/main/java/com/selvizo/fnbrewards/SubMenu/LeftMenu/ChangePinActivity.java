/*
 * Collects the current, new and confirmed PIN, checks them on the device, sends the change to the
 * server and then marks the stored member row as no longer holding the issued PIN. onCreate reads
 * that row once to set afterLogin. A click runs onChangePinClick, which validates and calls
 * changePin. changePin's callback passes either response body to handleChangePinResponse, which
 * uses afterLogin to decide between starting MainActivity and just closing. Every failure ends in
 * showMessage's alert and leaves the screen open for another try.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.selvizo.fnbrewards.Database.users;
import com.selvizo.fnbrewards.Database.usersDao;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Keyboard_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.ControlActivity;
import com.selvizo.fnbrewards.SubMenu.MainActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;

import fontam.manager.FontManager;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Changes the member's PIN (current, new, confirmation). LoginActivity opens it when the member
 * never changed the PIN the server issued (confirm_passcode "0") and ignores its result, so in that
 * case this screen goes on to MainActivity itself; opened from the menu it just closes.
 */
public class ChangePinActivity extends ControlActivity {

    /**
     * Read afresh on each click, so the member can correct a field after an error and press the
     * button again.
     */
    private EditText et_current_pin, et_new_pin, et_confirm_new_pin;

    /** True when the member still had the issued PIN on opening (the forced change after login). */
    private boolean afterLogin;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_changepin);
        Keyboard_Help.setupUI(findViewById(R.id.change_pin_main), this);

        et_current_pin = (EditText) findViewById(R.id.et_current_pin);
        et_new_pin = (EditText) findViewById(R.id.et_new_pin);
        et_confirm_new_pin = (EditText) findViewById(R.id.et_confirm_new_pin);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_change_pin).setOnClickListener(v -> onChangePinClick());

        // Decided once here, before a successful change rewrites the row; a member with no local
        // row also counts as the forced case, so success then starts MainActivity.
        users me = currentUser();
        afterLogin = me == null || "0".equals(me.getConfirm_passcode());
    }

    /**
     * Finds the local row whose id equals the signed-in credential; unique() yields null when no
     * row matches, and both callers handle that null.
     */
    private users currentUser() {
        return Sign_Sync.getInstance(this).getDaoSession().getUsersDao().queryBuilder()
                .where(usersDao.Properties.Id.eq(Sign_Sync.getCurrentCredential(this))).unique();
    }

    private void onChangePinClick() {
        String currentPin = et_current_pin.getText().toString();
        String newPin = et_new_pin.getText().toString();
        String confirmPin = et_confirm_new_pin.getText().toString();

        // The rules run in this order and only the first failing one is shown: new "123" with
        // confirmation "124" reports the mismatch, not the length, while a matching "12a4" fails
        // the four-digit rule. The current PIN gets no format check here; the server judges it.
        if (currentPin.equals("") || newPin.equals("") || confirmPin.equals(""))
            showMessage(getString(R.string.mob_fill_all_fields));
        else if (!newPin.equals(confirmPin))
            showMessage(getString(R.string.mob_pins_not_matching));
        else if (!newPin.matches("[0-9]{4}"))
            showMessage(getString(R.string.mob_pin_four_digits));
        else
            changePin(currentPin, newPin);
    }

    private void changePin(String currentPin, String newPin) {
        // Both callbacks hide this progress dialog before showing anything else, so a later alert
        // is never covered by it.
        showProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("current_pin", currentPin);
        params.put("new_pin", newPin);
        MainRetrofitHelper.getInstance().getApi()
                .changePin(Sign_Sync.getCurrentCredential(this), "YOUR_API_KEY", params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideProgressDialog();
                        // A rejected request still carries the server's JSON in the error body, so
                        // it goes through the same handler and its "message" can be shown.
                        if (response.body() != null)
                            handleChangePinResponse(response.body());
                        else if (response.errorBody() != null)
                            handleChangePinResponse(response.errorBody());
                        else
                            showMessage("Error");
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgressDialog();
                        t.printStackTrace();
                        showMessage("Error");
                    }
                });
    }

    private void handleChangePinResponse(ResponseBody body) {
        try {
            JSONObject json = new JSONObject(body.string());
            // The JSON "status" is checked apart from the HTTP code; anything but "200" shows the
            // server's message, or "Error" when it is empty.
            if (!json.optString("status").equals("200")) {
                showMessage(json.optString("message"));
                return;
            }
            // Re-reads the row rather than keeping the one from onCreate; storing confirm_passcode
            // "1" means the login flow no longer sees "0" and will not force this screen again.
            users me = currentUser();
            if (me != null) {
                me.setConfirm_passcode("1");
                Sign_Sync.getInstance(this).getDaoSession().getUsersDao().update(me);
            }
            Keyboard_Help.hideSoftKeyboard(this);
            if (afterLogin) {
                // Clears login and the welcome screen, as LoginActivity does before MainActivity.
                finishAffinity();
                startActivity(new Intent(this, MainActivity.class));
            } else {
                Toast.makeText(this, R.string.mob_pin_changed, Toast.LENGTH_LONG).show();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Error");
        }
    }

    /**
     * A null or empty message becomes "Error"; the alert's only action closes it and leaves the
     * screen open.
     */
    private void showMessage(String message) {
        message = message == null || message.equals("") ? "Error" : message;
        final Dialog dialog = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, dialog, message, v -> dialog.dismiss(), null);
    }
}
