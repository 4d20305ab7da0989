/*
 * Sign-in screen that sends the typed mobile number and PIN, with fixed partner and store values,
 * through the shared Retrofit API. A success response flows from handleLoginResponse into
 * handleUserResponse and saveUserToDatabase. The user is then read back by the stored credential
 * to choose between the PIN change screen and the main screen. Failures and server messages all
 * end in showMessage's dialog. The forgot and register screens share request code 1000, and their
 * return closes this activity with result 1.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderio.common.Helpers.DATA_Help;
import com.selvizo.fnbrewards.Database.users;
import com.selvizo.fnbrewards.Database.usersDao;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Keyboard_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.ChangePinActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Gson_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;
import com.google.gson.reflect.TypeToken;

import fontam.manager.FontManager;

import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends Activity {

    /**
     * Request code for the PIN change and main screens; onActivityResult reacts only to 1000, so
     * results under this code are ignored here.
     */
    public final static int FROM_LOGIN = 3;
    @BindView(R.id.edtxt_mobile)
    EditText edtxt_mobile;
    @BindView(R.id.edtxt_pin_code)
    EditText edtxt_pinCode;
    @BindView(R.id.btn_login)
    Button btn_logIn;
    @BindView(R.id.btn_register)
    Button btn_register;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.btn_forgot)
    Button btn_forgot;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Every view this activity's inflater asks for is built by Font_Sync instead of the
        // default path.
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView so the bound views exist; a missing id throws here.
        ButterKnife.bind(this);

        edtxt_pinCode.setTransformationMethod(new MyPasswordTransformationMethod());

        // Prefills the number saved by a previous successful login in handleUserResponse.
        if(Sign_Sync.getCurrentPhoneNumber(this) != null){
            edtxt_mobile.setText(Sign_Sync.getCurrentPhoneNumber(this));
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackBtnClick(){
        onBackPressed();
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick(){
        // Only exact empty strings are rejected: a field holding "  " is not equal to "" and is
        // sent to the server.
        if(edtxt_mobile.getText().toString().equals("") || edtxt_pinCode.getText().toString().equals("")){
            return;
        }
        login();
    }

    @OnClick(R.id.btn_forgot)
    public void onForgotClick(){
        // Forgot and register share request code 1000, so onActivityResult treats a return from
        // either the same way.
        startActivityForResult(new Intent(this, ForgotActivity.class), 1000);
    }

    @OnClick(R.id.btn_register)
    public void onRegisterClick(){
        startActivityForResult(new Intent(this, SignUpActivity.class), 1000);
    }

    private void login() {
        // The progress dialog is dismissed in both onResponse and onFailure, so every outcome
        // closes it.
        Dialog_Help.getInstance().displayCustomProgress(this, "Signing in...");
        HashMap<String, String> map = new HashMap<>();
        map.put("credential", edtxt_mobile.getText().toString());
        map.put("pincode", edtxt_pinCode.getText().toString());
        map.put("partner_id", "2020");
        map.put("store_id", "4985");
        // enqueue runs the request off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, so they can touch the UI.
        MainRetrofitHelper
                .getInstance()
                .getApi()
                .authenticateUser(map, "YOUR_API_KEY")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Dialog_Help.getInstance().dismiss();
                        // Retrofit fills body only for 2xx replies and errorBody for other codes;
                        // the final branch covers neither being present.
                        if(response.body() != null){
                            handleLoginResponse(response.body());
                        } else if(response.errorBody() != null){
                            handleLoginErrorResponse(response.errorBody());
                        } else{
                            showMessage("Error");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Dialog_Help.getInstance().dismiss();
                        LoginActivity.this.showMessage("Error");
                        t.printStackTrace();
                    }
                });
    }

    private void handleLoginResponse(ResponseBody body) {
        try {
            JSONObject json = new JSONObject(body.string());
            // The status is compared as text: optString turns a numeric 200 into "200", and a
            // missing status gives "", which falls to the message branch.
            if (json.optString("status").equals("200")) {
                handleUserResponse(json);

                // Reads back the user just stored, keyed by the id that handleUserResponse saved
                // as the current credential, so it must run after that call.
                users me = Sign_Sync.getInstance(LoginActivity.this).getDaoSession().getUsersDao().queryBuilder().where(usersDao.Properties.Id.eq(Sign_Sync.getCurrentCredential(this))).unique();
                // A confirm_passcode of "0" sends the user to change the PIN before reaching the
                // main screen.
                if(me.getConfirm_passcode().equals("0")){
                    startActivityForResult(new Intent(this, ChangePinActivity.class), FROM_LOGIN);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // finishAffinity exists only from API 16, so on older devices this
                        // activity and those below it stay in the task.
                        finishAffinity();
                    }
                    Keyboard_Help.hideSoftKeyboard(LoginActivity.this);
                    startActivityForResult(new Intent(this, MainActivity.class), FROM_LOGIN);
                }
            } else {
                showMessage(json.optString("message"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Error");
        }
    }

    private void handleLoginErrorResponse(ResponseBody body) {
        try {
            // A ResponseBody can be read only once, so the text is taken into a local before
            // parsing.
            String response = body.string();
            JSONObject json = new JSONObject(response);
            showMessage(json.optString("message"));
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Error");
        }
    }

    private void handleUserResponse(JSONObject json) throws JSONException {
        // getJSONObject throws JSONException when "user" is absent, which propagates to
        // handleLoginResponse's catch.
        JSONObject user_obj = json.getJSONObject("user");
        users user = Gson_Sync.buildGetGson().fromJson(user_obj.toString(), new TypeToken<users>(){}.getType());
        saveUserToDatabase(user);
        // The credential is the user id as a string; handleLoginResponse later queries usersDao by
        // this value.
        Sign_Sync.setCurrentCredential(this, String.valueOf(user.getId()));
        Sign_Sync.setCurrentCountryID(this, Integer.valueOf(user.getCountry_id()));
        Sign_Sync.setCurrentPhoneNumber(this, user.getMobile());
        Sign_Sync.setLoginToken(this, user_obj.optString("login_token"));
        // DATA_Help gets the raw user JSON, while the database got the object built by Gson.
        DATA_Help.saveUser(this, user_obj);
    }

    private void saveUserToDatabase(users user) {
        try {
            // Writes only when no transaction is already open. Then deleteAll and insert run as
            // one unit, so the table ends up holding just this user.
            if (!Sign_Sync.getInstance(this).getDaoSession().getDatabase().inTransaction()) {
                Sign_Sync.getInstance(this).getDaoSession().getDatabase().beginTransaction();
                Sign_Sync.getInstance(this).getDaoSession().getUsersDao().deleteAll();
                Sign_Sync.getInstance(this).getDaoSession().insert(user);
                Sign_Sync.getInstance(this).getDaoSession().getDatabase().setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction commits if setTransactionSuccessful was reached, otherwise it rolls
            // back the delete and insert.
            Sign_Sync.getInstance(this).getDaoSession().getDatabase().endTransaction();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from the forgot or register screen, whatever its resultCode, closes this
        // screen and reports 1 to its caller.
        if (requestCode == 1000) {
            setResult(1);
            finish();
        }
    }

    private void showMessage(String alert){
        // Each message gets a new Dialog whose listener dismisses that same instance.
        final Dialog dialog = new Dialog(LoginActivity.this);
        Dialog_Help.displayCustomAlert(LoginActivity.this, dialog, alert, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, null);
    }

    /**
     * Supplies the field with a masked view of the typed text instead of the platform's default
     * masking.
     */
    public class MyPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;
            public PasswordCharSequence(CharSequence source) {
                mSource = source;
            }
            public char charAt(int index) {
                // Every typed character is shown as an asterisk
                return '*';
            }
            /**
             * The length follows the source so the field lays out and places the cursor for the
             * real number of typed characters.
             */
            public int length() {
                return mSource.length(); // Return default
            }
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }
}
