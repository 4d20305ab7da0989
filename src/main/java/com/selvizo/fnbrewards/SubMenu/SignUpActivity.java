/*
 * Registration screen that turns a chosen country and a mobile number into a local draft user. On
 * creation it fetches the country list into codes and countriesMap, which the country picker
 * reads. Pressing register first asks the server whether the full number is unique, and only a
 * "true" answer leads to createDraftUser. A successful draft response is saved to the users table
 * and to Sign_Sync, FROM_REGISTER is set as the result for SignActivity, which then opens
 * MyProfileActivity once this screen finishes. Every network or parse failure hides the progress dialog and
 * shows an error dialog.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvizo.fnbrewards.Database.countries;
import com.selvizo.fnbrewards.Database.users;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyProfileActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Gson_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;
import com.google.gson.reflect.TypeToken;

import fontam.manager.FontManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends ControlActivity {

    /**
     * Bound by ButterKnife.bind in onCreate. Its text holds the picked country's telephone code,
     * which register puts in front of the mobile number.
     */
    @BindView(R.id.tv_country) TextView txt_countryCode;
    @BindView(R.id.edtxt_mobile) EditText edtxt_mobileNumber;

    /**
     * Stays null until a country is picked, and while null it blocks registration in
     * onBtnRegisterClick. createDraftUser reads its id.
     */
    private   countries selectedCountry = null;

    /**
     * Keys are the same "name code" labels stored in codes, so a label picked from the list maps
     * back to its country.
     */
    private HashMap<String , countries> countriesMap;
    private ArrayList<countries> countries;
    /**
     * The labels the picker shows, in the order the server returned the countries; the picker
     * reports its choice as an index into this list.
     */
    private ArrayList<String> codes = new ArrayList<>();



    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return (new Font_Sync()).onCreateView(name, context, attrs);
    }



    /**
     * ButterKnife.bind must come after setContentView, since the binding looks up views in the
     * inflated layout. The country fetch starts only once the fields are bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize( this, R.xml.fonts);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);
        getCountries();
    }

    @OnClick(R.id.iv_back)
    public void onBtnBackClick()
    {
        onBackPressed();
    }

    @OnClick(R.id.btn_login)
    public void onLoginBtnClick()
    {
        startActivity(new Intent(SignUpActivity.this , LoginActivity.class));
    }

    @OnClick(R.id.btn_register)
    public void onBtnRegisterClick()
    {
        // An empty number or no chosen country shows the fill-all-fields message, and nothing is
        // sent.
        if(edtxt_mobileNumber.getText().toString().equals("") || selectedCountry == null )
            showErrorDialog(getString(R.string.mob_fill_all_fields));
        else
            register();

    }

    private void register() {
        // The number checked for uniqueness is the country code with its plus sign removed,
        // followed by the typed digits. For example, "+12" and "3456" give "123456".
        String mobile = txt_countryCode.getText().toString().replace("+","") + edtxt_mobileNumber.getText().toString();
        showProgressDialog();
        // Retrofit on Android delivers these callbacks on the main thread, so they can show and
        // hide dialogs directly.
        MainRetrofitHelper.getInstance().getApi().uniqueMobile(mobile , "YOUR_API_KEY").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgressDialog();
                // A null body, which Retrofit gives for non-2xx responses, and a code other than
                // 200 both lead to the generic error.
                if(response.body() != null)
                {
                    if(response.code() == 200)
                        parseUniqueMobileResponse(response.body());
                    else
                        showErrorDialog("Error");
                }
                else
                    showErrorDialog("Error");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorDialog("Error");
            }
        });
    }

    /**
     * The body is read once through string(). The status field must be "200" and response.unique
     * must be "true" before the draft user is created. A missing "response" or "unique" key throws
     * and lands in the catch, which shows the generic error.
     */
    private void parseUniqueMobileResponse(ResponseBody responseBody) {
        try {

            JSONObject jsonObject = new JSONObject(responseBody.string());
            if(jsonObject.optString("status").equals("200"))
            {
                JSONObject jsonResponse = jsonObject.getJSONObject("response");
                if(jsonResponse.getString("unique").equals("true"))
                    createDraftUser();
               else
                    showErrorDialog(getString(R.string.mob_mobile_already_exist));
            }
            else
            {
                // optString returns an empty string for a missing message, and the empty check
                // routes that case to the generic "Error" text.
                String error = jsonObject.optString("message");

                if(error == null || error.equals(""))
                    showErrorDialog("Error");
                else
                    showErrorDialog(error);
            }

        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog("Error");
        }
    }

    /**
     * Each call builds a new Dialog whose button only dismisses that same dialog.
     */
    private void showErrorDialog(String msg)
    {
        Dialog errorDialog = new Dialog(SignUpActivity.this);
        Dialog_Help.displayCustomAlert(SignUpActivity.this , errorDialog , msg
                , (View v)->{
                    errorDialog.dismiss();
                } , null);
    }

    /**
     * The list arrives asynchronously, so until it does, codes is empty and the picker has nothing
     * to show.
     */
    private void getCountries() {
        showProgressDialog();
        MainRetrofitHelper.getInstance().getApi().getCountries("1","YOUR_API_KEY").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgressDialog();
                if(response.body() != null )
                   handleCountriesResponse(response.body());
                else
                    showErrorDialog("Error");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorDialog("Error");
            }
        });
    }

    /**
     * Gson turns the countries array into a list of countries objects. Each country then gets a
     * label made of its name, a space and its telephone code, for example name "X" with code "+1"
     * becomes "X +1". That label is both the map key and the list entry. A failure here is
     * printed and shows the generic error dialog.
     */
    private void handleCountriesResponse(ResponseBody body) {

        try {
            JSONObject jsonResponse = new JSONObject(body.string());
            JSONArray jsonCountriesList = jsonResponse.getJSONArray("countries");
            countries = Gson_Sync.buildGetGson().fromJson(jsonCountriesList.toString(), new TypeToken<List<countries>>(){}.getType());
            countriesMap = new HashMap<>();
            for(countries country : countries) {
                countriesMap.put(country.getName() + " " + country.getTelephone_code(), country);
                codes.add(country.getName() + " " + country.getTelephone_code());
            }
            Sign_Sync.hideSoftKeyboard(SignUpActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog("Error");
        }
    }

    @OnClick(R.id.tv_country)
    public void onCountryCodeClick()
    {

        Dialog_Help.getInstance().displayList(SignUpActivity.this,"Countries Codes",
                codes,Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, (DialogInterface dialog, int position) -> {

                    // The position indexes codes, and that label finds the country in
                    // countriesMap. Only the telephone code is shown, and register later reads it
                    // back from this view.
                    selectedCountry = countriesMap.get(codes.get(position));
                    txt_countryCode.setText(selectedCountry.getTelephone_code());

                },null);
    }



    /**
     * The mobile sent here is only the typed digits, without the country code, because the country
     * travels separately as country_id. lang is "en" when Language_Help reports the default
     * language, otherwise "ar".
     */
    private void createDraftUser() {
        showProgressDialog(getString(R.string.mob_registering));
        HashMap<String , Object> params = new HashMap<>();
        params.put("mobile" , edtxt_mobileNumber.getText().toString());
        params.put("country_id", String.valueOf(selectedCountry.getId()));
        if (Language_Help.isDefault(SignUpActivity.this))
            params.put("lang","en");
        else
            params.put("lang","ar");


        MainRetrofitHelper.getInstance().getApi().createDraftUser("YOUR_API_KEY" ,params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                hideProgressDialog();
                if(response.body() != null  )
                {
                    if(response.code() == 200)
                        parseCreateDraftUserResponse(response.body());
                    else
                        showErrorDialog("Error");
                }
                else
                    showErrorDialog("Error");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideProgressDialog();
                t.printStackTrace();
                showErrorDialog("Error");
            }
        });
    }

    /**
     * On status "200" the user is stored first, so SignActivity can find the draft row when
     * FROM_REGISTER arrives. setResult has to come before finish, since the result is delivered
     * when this activity finishes.
     */
    private void parseCreateDraftUserResponse(ResponseBody responseBody) {

        try {
            JSONObject jsonObject = new JSONObject(responseBody.string());
            if(jsonObject.optString("status").equals("200"))
            {
                saveUserData(jsonObject.getJSONObject("user"));


                // This static flag is set before the profile screen starts; SignActivity starts
                // that screen (for its FROM_UPDATE_PROFILE result) on FROM_REGISTER.
                MyProfileActivity.isRegister = true;
                setResult(SignActivity.FROM_REGISTER);
                finish();
            }
            else
            {
                String error = jsonObject.optString("message");
                if(error == null || error.equals(""))
                    showErrorDialog("Error");
                else
                    showErrorDialog(error);
            }

        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog("Error");
        }
    }

    /**
     * Builds the local users row from the server's user object. Fields the response does not carry
     * get fixed defaults ("0", "inactive", "m", "000-00-00"), and draft is set to "1", which
     * SignActivity reads as a draft. optLong gives 0 for a missing id or ucid.
     */
    private  void saveUserData(JSONObject userObject) {
        users user = new users();
        user.setId(userObject.optLong("id"));
        user.setPasscode("0");
        user.setVerified("0");
        user.setConfirm_passcode("0");
        user.setBalance("0");
        user.setStatus("inactive");
        user.setMobile(userObject.optString("mobile"));
        user.setNormalized_mobile( userObject.optString("normalized_mobile"));
        user.setTelephone_code(userObject.optString("telephone_code"));
        user.setDob("000-00-00");
        user.setGender("m");
        user.setCountry_id(userObject.optString("country_id"));
        user.setNum_children("0");
        user.setUcid(String.valueOf(userObject.optLong("ucid")));
        user.setDraft("1");
        user.setCreated_at(userObject.optString("created_at"));
        user.setUpdated_at(userObject.optString("updated_at"));
        user.setRef_account("0");
        user.setBlocked("0");

        // After the insert, the login token, the country id and the user id (as the credential)
        // are stored; SignActivity later looks the row up by that credential. Integer.valueOf
        // throws when country_id is missing or not a number, and the caller reports that as the
        // generic error. The row inserted here stays in the table in that case.
        Sign_Sync.getInstance(this).getDaoSession().getUsersDao().insert(user);
        Sign_Sync.setLoginToken(this, userObject.optString("login_token"));
        Sign_Sync.setCurrentCountryID(this, Integer.valueOf(userObject.optString("country_id")));
        Sign_Sync.setCurrentCredential(this, userObject.optString("id"));
    }


}
