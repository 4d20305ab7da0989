/*
 * Recovers a login by mobile number. On start it downloads the country list, lets the user pick a
 * country from a dialog and type a number, then sends both to the recoverCode endpoint. The
 * download fills countriesMap and countriesWithCodes, which the picker reads, so picking works
 * only after that first request has succeeded. Errors and server messages end in a single alert
 * built by showMessage, while a status of 200 leads to a confirmation that opens LoginActivity and
 * closes this screen.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.selvizo.fnbrewards.Database.countries;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Gson_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fontam.manager.FontManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotActivity extends Activity {

    @BindView(R.id.tv_country)
    TextView tvCountryCode;

    @BindView(R.id.et_mobile)
    EditText etMobile;

    @BindView(R.id.btn_retrieve)
    Button btnRetrieve;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    /**
     * Stays null until a country is picked, and onRetrieveClick treats that as missing input.
     */
    private countries selectedCountry = null;

    // shift all the dynamic texts attached to textView for the includes fonts
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        Font_Sync font = new Font_Sync();
        return font.onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_forgot);
        ButterKnife.bind(this);

        // Started at once so the picker has entries before it is opened; a progress dialog covers
        // the screen meanwhile.
        getCountries();
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(){
        onBackPressed();
    }

    @OnClick(R.id.btn_retrieve)
    public void onRetrieveClick(){
        // A blank mobile field or no chosen country stops here with an alert, and no request is
        // sent.
        if(etMobile.getText().toString().equals("") || selectedCountry == null){
            showMessage(getString(R.string.mob_fill_all_fields));
            return;
        }

        retrieve();
    }

    @OnClick(R.id.tv_country)
    public void onCountryCodeClick(){
        // Lists countriesWithCodes; if the country download has not finished or has failed, the
        // list is empty.
        Dialog_Help.getInstance()
                .displayList(this, "Countries Codes", countriesWithCodes, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH, (dialog, which) -> {
                    // which is the tapped index in countriesWithCodes, and that label is the key
                    // into countriesMap, so the country stored under the same "name code" string
                    // is selected.
                    selectedCountry = countriesMap.get(countriesWithCodes.get(which));
                    tvCountryCode.setText(selectedCountry.getTelephone_code());
                }, null);
    }

    /**
     * Keyed by the same "name telephone_code" label stored in countriesWithCodes. Two countries
     * with identical labels collapse to the later one in the map, while both stay in the list.
     */
    private HashMap<String, countries> countriesMap;
    /**
     * Display labels in server order; entries are only ever appended here.
     */
    private final ArrayList<String> countriesWithCodes = new ArrayList<>();

    private void getCountries(){
        Dialog_Help.getInstance().displayCustomProgress(this, null);
        MainRetrofitHelper.getInstance()
                .getApi()
                .getCountries("1", "YOUR_API_KEY")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The progress dialog is dismissed first on every outcome, before any
                        // alert appears.
                        Dialog_Help.getInstance().dismiss();
                        ResponseBody data = response.body();
                        if(data != null){
                            handleCountriesResponse(data);
                        }else{
                            // A non-2xx reply has a null body and ends in the generic alert.
                            showMessage("Error");
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Dialog_Help.getInstance().dismiss();
                        t.printStackTrace();
                        showMessage("Error");
                    }
                });
    }

    /**
     * Parses {"countries":[...]} with Gson into countries objects, then builds one "name
     * telephone_code" label per country for both lookups. A parse failure is logged and shown as
     * "Error", keeping whatever labels were added before it.
     */
    private void handleCountriesResponse(ResponseBody data){
        try{
            JSONObject jsonObject = new JSONObject(data.string());
            JSONArray jsonArray = jsonObject.getJSONArray("countries");

            Gson gson = Gson_Sync.buildGetGson();
            Type type =new TypeToken<List<countries>>(){}.getType();
            ArrayList<countries> countriesArrayList = gson.fromJson(jsonArray.toString(), type);

            // A fresh map replaces any earlier one, while the list keeps its earlier entries.
            countriesMap = new HashMap<>();
            for (countries country: countriesArrayList) {
                countriesMap.put(country.getName() + " " + country.getTelephone_code(), country);
                countriesWithCodes.add(country.getName() + " " + country.getTelephone_code());
            }
        }catch (Exception e){
            e.printStackTrace();
            showMessage("Error");
        }
    }

    /**
     * Sends the selected country's code and the typed number; success and error bodies go to
     * separate handlers.
     */
    private void retrieve(){
        Dialog_Help.getInstance().displayCustomProgress(this, null);
        // Drops the first character of the displayed telephone code, so a code shown as "+44" is
        // sent as "44". The label holds a picked code here, because onRetrieveClick has already
        // required a selected country.
        String countryId = tvCountryCode.getText().toString().substring(1);
        String mobile = etMobile.getText().toString();

        MainRetrofitHelper.getInstance()
                .getApi()
                .recoverCode(countryId, mobile, "YOUR_API_KEY", "2020")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Dialog_Help.getInstance().dismiss();

                        ResponseBody data = response.body();

                        if(data != null){
                            handleRetrieveResponse(data);
                        }else if(response.errorBody() != null){
                            handleError(response.errorBody());
                        }else{
                            showMessage("Error");
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Dialog_Help.getInstance().dismiss();
                        t.printStackTrace();
                        showMessage("Error");
                    }
                });
    }

    /**
     * Status 200 shows the SMS-sent alert, whose button opens LoginActivity and finishes this
     * activity. Any other status shows the reply's "message", or "Error" when that is empty.
     */
    private void handleRetrieveResponse(ResponseBody data){
        try {
            JSONObject jsonObject = new JSONObject(data.string());
            // getLong throws when "status" is absent or not numeric; that lands in the catch and
            // shows "Error".
            long status = jsonObject.getLong("status");
            if(status == 200){
                Dialog dialog = new Dialog(this);
                Dialog_Help.displayCustomAlert(this, dialog, getString(R.string.message_sms_was_sent), v -> {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }, null);
            }else{
                // optString returns an empty string for a missing key, so the emptiness test is
                // what triggers the fallback.
                String message = jsonObject.optString("message");
                if(message == null || message.equals(""))
                    message = "Error";

                showMessage(message);
            }
        }catch (Exception e){
            e.printStackTrace();
            showMessage("Error");
        }
    }

    private void handleError(ResponseBody data){
        // Stays "Error" only if parsing throws; a parsed body without "message" yields an empty
        // string, which showMessage turns back into "Error".
        String message = "Error";
        try {
            JSONObject jsonObject = new JSONObject(data.string());
            message = jsonObject.optString("message");
        }catch (Exception e){
            e.printStackTrace();
        }

        showMessage(message);
    }

    /**
     * Every alert on this screen goes through here, and its single button just dismisses the
     * dialog.
     */
    private void showMessage(String message){
        if(message == null || message.equals(""))
            message = "Error";

        Dialog dialog = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, dialog, message, v -> dialog.dismiss(), null);
    }
}
