/*
 * Collects a points amount, recipient number, PIN and country calling code, checks them, and posts
 * a transfer request; a reply whose status is "200" opens TransferConfirmActivity, and when that
 * screen returns result code 1 this activity finishes too. A countries request starts in onCreate
 * and fills a label list and a map keyed by the same labels. The picker shows those labels, and a
 * choice puts the country's telephone code into tvCountry, where the transfer later reads it. Each
 * request shows a progress dialog that both of its callbacks dismiss, and every error goes through
 * showMessage.
 */
package com.selvizo.fnbrewards.SubMenu.LeftMenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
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
import com.selvizo.fnbrewards.Helpers.Keyboard_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;

import fontam.manager.FontManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransferActivity extends Activity {

    /**
     * Sent with both the countries request and the transfer request.
     */
    private static final String apiKey = "YOUR_API_KEY";

    /**
     * These views are filled by ButterKnife.bind in onCreate and must not be read before it.
     */
    @BindView(R.id.et_amount_to_transfer) EditText etAmountToTransfer;
    @BindView(R.id.et_recipient_mobile) EditText etRecipientMobile;
    @BindView(R.id.et_enter_pin_code) EditText etEnterPinCode;
    @BindView(R.id.btn_confirm) Button btnConfirm;
    @BindView(R.id.tv_country) TextView tvCountry;
    @BindView(R.id.iv_back) ImageView ivBack;

    /**
     * Display labels for the country picker, in server order. They stay null until the countries
     * request succeeds; a tap on the picker before then asks for the countries again.
     */
    private ArrayList<String> countriesWithCodes;
    // key = "<name> <telephone_code>"
    private HashMap<String, countries> countriesMap;

    private countries selectedCountry;

    /**
     * Routes view creation from this activity's inflater through Font_Sync.
     */
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_transfer);
        // Must run after setContentView, because the views are found in the inflated layout.
        ButterKnife.bind(this);
        Keyboard_Help.setupUI(findViewById(R.id.transfer_points_main), this);

        // The PIN field shows a '*' for each typed character.
        etEnterPinCode.setTransformationMethod(new MyPasswordTransformationMethod());

        populateCountries();
    }

    @OnClick(R.id.btn_confirm) public void onConfirmBtnClick() {
        transferPoints();
    }

    @OnClick(R.id.iv_back) public void onBackClick() {
        onBackPressed();
    }

    @OnClick(R.id.tv_country) public void onCountryClick() {
        // The lists are null before the first successful load, and after a load that added no
        // entry; in that case the tap starts a new load instead of opening the picker.
        if (countriesWithCodes == null) { populateCountries(); return; }
        Dialog_Help.getInstance().displayList(this, "Countries List", countriesWithCodes, Dialog_Help.Cancelable.BACK_BUTTON_AND_TOUCH,
                (dialog, which) -> {
                    // The index of the chosen row also indexes countriesWithCodes, and that label
                    // is the map key, so the lookup finds the country built from the same JSON
                    // entry.
                    selectedCountry = countriesMap.get(countriesWithCodes.get(which));
                    tvCountry.setText(selectedCountry.getTelephone_code());
                }, null);
    }

    /**
     * Checks the input on the UI thread, then sends the request asynchronously; the outcome
     * arrives in the callbacks below.
     */
    private void transferPoints() {
        // tvCountry counts as a field, so a transfer is refused until it holds text.
        if (etRecipientMobile.getText().toString().equals("") || etAmountToTransfer.getText().toString().equals("")
                || etEnterPinCode.getText().toString().equals("") || tvCountry.getText().toString().equals("")) {
            showMessage("Fill All Fields");
            return;
        }

        // Text that isn't a number, such as "." or "-", is refused like a too small amount.
        if (!etAmountToTransfer.getText().toString().matches("[0-9]+(\\.[0-9]+)?") || Double.valueOf(etAmountToTransfer.getText().toString()) < 100) {
            showMessage("The minimum amount to be transferred is 100 points.");
            return;
        }

        // Both callbacks dismiss this dialog, on success and on failure alike.
        Dialog_Help.getInstance().displayCustomProgress(this, "Loading...");

        HashMap params = new HashMap<>();
        params.put("user_id", Sign_Sync.getCurrentCredential(this));
        params.put("user_pin", etEnterPinCode.getText().toString());
        params.put("trans_amount", etAmountToTransfer.getText().toString());
        // drop the leading character of the country code and append the number
        params.put("dest_mobile", tvCountry.getText().toString().substring(1) + etRecipientMobile.getText().toString());
        params.put("partner_id", "2020");
        params.put("store_id", "4985");
        params.put("network_id", "1");

        MainRetrofitHelper.getInstance().getApi().transferPoints(apiKey, params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Dialog_Help.getInstance().dismiss();

                // With Retrofit, body() is non-null only for a successful HTTP status; otherwise
                // errorBody() carries the reply.
                if (response.body() != null) {
                    try {
                        // The body can be read only once, so it is turned into a string here and
                        // then parsed.
                        String responseString = response.body().string();
                        try {
                            handleTransferPointsResponse(responseString);
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            showMessage("Error");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        showMessage("Error");
                    }
                }

                else if (response.errorBody() != null) {
                    try {
                        JSONObject errObj = new JSONObject(response.errorBody().string());
                        // An absent message gives "", which showMessage turns into "Error".
                        String message = errObj.optString("message");
                        showMessage(message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showMessage("Error");
                    }
                }

                else {
                    // Reached when the response has neither a body nor an error body.
                    showMessage("Error. Code " + response.code());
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
     * optString turns a numeric status into text, so both 200 and "200" open the confirm screen; a
     * missing status becomes "" and shows the server's message.
     */
    private void handleTransferPointsResponse(String responseString) throws Exception {
        JSONObject mainObj = new JSONObject(responseString);
        String status = mainObj.optString("status");
        if (status.equals("200")) {
            openConfirmScreen();
        }
        else {
            String message = mainObj.optString("message");
            showMessage(message);
        }
    }

    private void openConfirmScreen() {
        Intent i = new Intent(this, TransferConfirmActivity.class);
        // onActivityResult checks only the result code, so request code 1 is not compared.
        startActivityForResult(i, 1);
    }



    private void showMessage(String message) {
        // Any empty or missing message from the server still shows something to the user.
        if (message == null || message.equals(""))
            message = "Error";

        // Each call builds a new dialog, and its button closes only that one.
        Dialog customDialog = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, customDialog, message, view -> customDialog.dismiss(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TransferConfirmActivity sets 1 from both its button and the back key, so the form closes
        // behind it; any other result leaves the form open.
        if (resultCode == 1) {
            finish();
        }
    }

    /**
     * Runs from onCreate and again from a picker tap while no countries are loaded.
     */
    public void populateCountries() {
        Dialog_Help.getInstance().displayCustomProgress(this, "Loading...");
        MainRetrofitHelper.getInstance().getApi().getCountries("1", apiKey).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Dialog_Help.getInstance().dismiss();
                // Only HTTP 200 counts; any other success code is reported as "Error".
                if (response.body() != null && response.code() == 200) {
                    try {
                        handleCountriesResponse(response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                        showMessage("Error");
                    }
                }
                else {
                    showMessage("Error");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Dialog_Help.getInstance().dismiss();
                showMessage("Error");
            }
        });
    }

    /**
     * Rebuilds both picker collections from scratch. A missing array leaves both collections null,
     * so a tap on the picker asks for the countries again; a malformed entry keeps the countries
     * before it.
     */
    private void handleCountriesResponse(String responseString) {
        try {
            JSONObject mainObject = new JSONObject(responseString);
            countriesMap = new HashMap<>();
            countriesWithCodes = new ArrayList<>();
            JSONArray countries = mainObject.getJSONArray("countries");
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = countries.getJSONObject(i);
                // The key is built exactly like the list label below, so the picker lookup works.
                // If two entries share a name and code, the map keeps the later country while the
                // list shows both rows, and both rows select it. A non-numeric id makes
                // Long.valueOf throw, and the catch below handles it.
                countriesMap.put(country.getString("name") + " " + country.getString("telephone_code"), new countries(Long.valueOf(country.getString("id")), country.getString("name"), country.getString("short_code"), country.getString("telephone_code")));

                countriesWithCodes.add(country.getString("name") + " " + country.getString("telephone_code"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If the reply is not valid JSON, the exception comes before the collections are
            // rebuilt, so they keep their earlier values: null on the first load, or the previous
            // list on a retry.
            if (countriesWithCodes != null && countriesWithCodes.isEmpty()) {
                countriesMap = null;
                countriesWithCodes = null;
            }
            showMessage("Error");
        }

        // Runs after both success and failure.
        Sign_Sync.hideSoftKeyboard(this);
    }

    /**
     * Reports a '*' at every index while keeping the source's length, so cursor and selection
     * positions still match the typed PIN.
     */
    public class MyPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;
            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }
            public char charAt(int index) {
                return '*'; // Mask every character
            }
            public int length() {
                return mSource.length(); // Return default
            }
            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end); // Return default
            }
        }
    }
}
