/*
 * Shows a car rental booking summary and submits the booking. onCreate reads the car id and
 * personal details from the launching Intent, renders the personal details at once, and requests
 * checkout data whose car and invoice fill the rest of the screen when it arrives. When
 * BuildConfig.OTP_ENABLED is set, the confirm button steps through send code, enter and check
 * code, then confirm, tracked by isOtpSent and isOtpConfirmed; otherwise it confirms directly.
 * confirm posts the booking built from personalDetails and invoice, clears the code flags when the
 * call ends, and on a returned transaction opens the confirmation screen, whose result code 24 is
 * passed back up.
 */
package com.welderio.travel_module_new.cars_ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.InputType;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderio.bluepontsmodule.BuildConfig;
import com.welderio.bluepontsmodule.R;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Font_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.welderio.common.activity.CommonActivity;
import com.welderio.common.api.CarsApi;
import com.welderio.common.api.RetrofitHelper;
import com.welderio.travel_module_new.DateUtils;
import com.welderio.travel_module_new.ErrorParsingHelper;
import com.welderio.travel_module_new.OtpHelper;
import com.welderio.travel_module.TravelConfirmActivity;
import com.welderio.travel_module_new.Utils;
import com.welderio.travel_module_new.models.Car;
import com.welderio.travel_module_new.models.CarBookingPersonalDetails;
import com.welderio.travel_module_new.models.Invoice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarBookingActivity extends CommonActivity {

    /**
     * Must be present in the launching Intent under "car_booking_personal_details":
     * setPersonalDetails and getParamsForCarBooking read it with no null check.
     */
    private CarBookingPersonalDetails personalDetails;
    @BindView(R.id.cbs_name)
    TextView cbs_name;
    @BindView(R.id.cbs_iv_car_image)
    ImageView cbs_iv_car_image;
    @BindView(R.id.cbs_vehicle)
    TextView cbs_vehicle;
    @BindView(R.id.cbs_pick_up)
    TextView cbs_pick_up;
    @BindView(R.id.cbs_drop_off)
    TextView cbs_drop_off;
    @BindView(R.id.cbs_pick_up_date)
    TextView cbs_pick_up_date;
    @BindView(R.id.cbs_drop_off_date)
    TextView cbs_drop_off_date;
    @BindView(R.id.cbs_price)
    TextView cbs_price;
    @BindView(R.id.cbs_confirm)
    Button cbs_confirm;
    @BindView(R.id.cbs_back_pic)
    ImageView cbs_back_pic;

    /**
     * Both stay null until handleCarCheckoutResponse parses the checkout reply;
     * setCarBookingDetails returns early without a car, and getParamsForCarBooking leaves out the
     * payment fields without an invoice.
     */
    private Car car;
    private Invoice invoice;

    private String carId;
    /**
     * Blocks a second booking request while one is pending; both confirm callbacks clear it.
     */
    private boolean isRequestInProgress = false;
    /**
     * isOtpSent and isOtpConfirmed choose what onConfirmClick does; both are cleared after every
     * confirm result, so the next attempt needs a new code.
     */
    private boolean isOtpSent = false;
    private boolean isOtpConfirmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_carbooking_n);
        // Binding happens after setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);

        Font_Help.setupFont(findViewById(R.id.car_booking_summary));

        carId = getIntent().getStringExtra("car_id");
        personalDetails = getIntent().getParcelableExtra("car_booking_personal_details");

        // Personal details come from the Intent and show immediately, while the car section waits
        // for the asynchronous checkout call.
        setPersonalDetails();
        getCarCheckout();

        Utils.setGravity(Language_Help.isDefault(this), cbs_name);

    }

    private void getCarCheckout() {

        showProgressDialog();

        // The same Language_Help.isDefault test that sets the name field's gravity picks "en" or
        // "ar" for the checkout request.
        String language = Language_Help.isDefault(this) ? "en" : "ar";
        RetrofitHelper.getInstance().getRetrofit()
                .create(CarsApi.class)
                .getCarCheckout("YOUR_API_KEY", carId, language, "6", "android")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideProgressDialog();
                        // Retrofit leaves body() null for unsuccessful responses, so any non-2xx
                        // reply ends in the generic error dialog.
                        if (response.body() != null) handleCarCheckoutResponse(response.body());
                        else showErrorDialog("Error");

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
     * Expects {"data":{"item":{...},"invoice":{...}}}, with item read as Car and invoice as
     * Invoice through Gson. If data, item or invoice is missing, optJSONObject returns null, the
     * following call throws, and the catch shows the generic error. body.string() consumes the
     * stream, so the body can be read only once.
     */
    private void handleCarCheckoutResponse(ResponseBody body) {

        try {
            String json = body.string();

            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.optJSONObject("data");
            Gson gson = new Gson();
            car = gson.fromJson(data
                    .optJSONObject("item").toString(), new TypeToken<Car>() {
            }.getType());

            invoice = gson.fromJson(data
                    .optJSONObject("invoice").toString(), new TypeToken<Invoice>() {
            }.getType());

            setCarBookingDetails();

        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog("Error");
        }


    }

    /**
     * Builds one multi-line "label: value" block. On API 18 and above the title is wrapped with
     * BidiFormatter so it keeps its direction inside right-to-left text. Gender "m" reads as Male
     * and any other value as Female. The mobile line is left out when formatMobileNumber returns
     * null.
     */
    private void setPersonalDetails() {

        String name = "";
        if (Build.VERSION.SDK_INT >= 18) {
            name = getString(R.string.title) + ": " + BidiFormatter.getInstance().unicodeWrap(personalDetails.getTitle());
        } else {
            name = getString(R.string.title) + ": " + personalDetails.getTitle();
        }
        name +=
                "\n" + getString(R.string.mob_first_name) + ": " + personalDetails.getFirstName() +
                        "\n" + getString(R.string.mob_last_name) + ": " + personalDetails.getLastName() +
                        "\n" + getString(R.string.mob_email) + ": " + personalDetails.getEmail() +
                        "\n" + getString(R.string.gender) + ": " + (personalDetails.getGender().equals("m") ? "Male" : "Female") +
                        "\n" + getString(R.string.mob_myProfile_DateOfBirth) + ": " + personalDetails.getBirthDate() +

                        (formatMobileNumber(personalDetails) == null ? "" : "\n" + formatMobileNumber(personalDetails)) +

                        "\n" + getString(R.string.mob_country) + ": " + personalDetails.getCountryName() +
                        "\n" + getString(R.string.area) + ": " + personalDetails.getStateName() +
                        "\n" + getString(R.string.city) + ": " + personalDetails.getCityName() +
                        "\n" + getString(R.string.mob_carDetails_Address) + ": " + personalDetails.getStreetNumber() + ", " + personalDetails.getBuilding() +
                        "\n" + getString(R.string.hint_flight_number) + ": " + personalDetails.getFlightNumber();

        cbs_name.setText(name);
    }

    /**
     * Returns null when the number is null or empty; otherwise returns the localized mobile label,
     * a colon and the number, with the number bidi-wrapped on API 18 and above.
     */
    private String formatMobileNumber(CarBookingPersonalDetails personalDetails) {

        String phoneNumber = "";

        if (personalDetails.getMobileNumber() != null && !personalDetails.getMobileNumber().isEmpty()) {

            phoneNumber += personalDetails.getMobileNumber();

        }

        if (phoneNumber == null || phoneNumber.equals("")) {
            return null;
        }

        return MessageFormat.format(getString(R.string.mob_mobile) + ": {0}",
                Build.VERSION.SDK_INT >= 18 ?
                        BidiFormatter.getInstance().unicodeWrap(phoneNumber) : phoneNumber);
    }

    /**
     * Each setter below reads car, so the null check guards the whole car section; the address
     * lines show whatever the address objects' toString returns.
     */
    private void setCarBookingDetails() {

        if (car == null)
            return;

        Picasso.get().load(car.getImage()).into(cbs_iv_car_image);
        cbs_vehicle.setText(car.getName());
        cbs_pick_up.setText(car.getPickUpAddress().toString());
        cbs_drop_off.setText(car.getReturnAddress().toString());
        setPickUpDateAndTime();
        setDropOffDateAndTime();
        cbs_price.setText(getFormattedCarPrice());

    }

    /**
     * Re-renders the server's "yyyy-MM-dd HH:mm:ss" value as short weekday, day, short month name,
     * year and 12-hour time with AM/PM.
     */
    private void setPickUpDateAndTime() {
        String dateTime = DateUtils.formatDate("EEE, dd MMM yyyy hh:mm a", DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", car.getPickupDatetime()));

        cbs_pick_up_date.setText(dateTime);
    }


    private void setDropOffDateAndTime() {
        String dateTime = DateUtils.formatDate("EEE, dd MMM yyyy hh:mm a", DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", car.getReturnDatetime()));

        cbs_drop_off_date.setText(dateTime);
    }

    /**
     * Rounds to whole points with grouping and appends the localized points label, e.g. 12500.0
     * becomes "12,500" plus that label. DecimalFormat rounds half-even, so 1234.5 shows as
     * "1,234". It runs only after both car and invoice have been parsed.
     */
    private String getFormattedCarPrice() {
        double pricePoints = invoice.getPriceInPoints();
        String formattedPricePoints = new DecimalFormat("#,###").format(pricePoints);
        return String.format("%s %s", formattedPricePoints, getString(R.string.mob_pts));
    }

    /**
     * With codes enabled, the first tap sends a code and the send callback opens the entry dialog.
     * If that dialog is dismissed, the next tap reopens it without sending again. A correct code
     * calls confirm directly from checkOtp. A tap while a confirm is pending only reaches
     * confirm's isRequestInProgress guard.
     */
    @OnClick(R.id.cbs_confirm)
    public void onConfirmClick() {

        if (BuildConfig.OTP_ENABLED) {
            if (!isOtpSent) {
                generateNewOtp();
            } else if (!isOtpConfirmed) {
                createEnterOtpDialog();
            } else {
                showProgressDialog();
                confirm();
            }
        } else {
            showProgressDialog();
            confirm();
        }

    }

    @OnClick(R.id.cbs_back_pic)
    public void onBackButtonClick() {
        onBackPressed();
    }


    /**
     * Only result code 24 is acted on: this screen passes 24 to its own caller and closes, so a
     * whole chain of screens can finish together.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 24) {
            setResult(24);
            finish();
        }
    }

    /**
     * Builds a numeric entry field with 20-pixel side margins. OK closes the dialog and checks the
     * typed code. "Resend OTP" requests a new code, and the entry dialog opens again only if that
     * request succeeds.
     */
    private void createEnterOtpDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.otp_checking));
        builder.setMessage(getString(R.string.otp_dialog_text));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );

        textViewParams.setMargins(20, 0, 20, 0);

        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(input, textViewParams);


        builder.setView(layout);
        builder.setPositiveButton(getString(R.string.mob_ok), (dialog, which) -> {
            dialog.cancel();
            checkOtp(input.getText().toString());
        });

        builder.setNegativeButton("Resend OTP", (dialog, which) -> generateNewOtp());

        builder.show();
    }


    /**
     * isOtpSent is set only on success, so after a failed send the next tap tries to send again.
     */
    private void generateNewOtp() {
        Dialog_Help.getInstance().displayCustomProgress(this, "");
        OtpHelper.getInstance().sendOtp(new OtpHelper.SendOtpListener() {
            @Override
            public void onSuccess(String reference) {
                Dialog_Help.getInstance().dismiss();
                isOtpSent = true;
                createEnterOtpDialog();
            }

            @Override
            public void onFail(String error) {
                Dialog_Help.getInstance().dismiss();
                showErrorDialog(error);
            }
        });
    }

    /**
     * On success, confirm is called straight away, so the user does not have to tap confirm a
     * second time.
     */
    private void checkOtp(String code) {
        Dialog_Help.getInstance().displayCustomProgress(this, "");
        OtpHelper.getInstance().checkOtp(code, new OtpHelper.CheckOtpListener() {
            @Override
            public void onSuccess(String reference) {
                isOtpConfirmed = true;
                confirm();
            }

            @Override
            public void onFail(String error) {
                Dialog_Help.getInstance().dismiss();
                showErrorDialog(error);
            }
        });
    }


    /**
     * A new random UUID string is generated for every call and sent as the first argument. Only a
     * non-null body with HTTP 200 counts as success; other replies show the message
     * ErrorParsingHelper reads from errorBody.
     */
    private void confirm() {

        if (isRequestInProgress)
            return;

        isRequestInProgress = true;
        RetrofitHelper.getInstance().getRetrofit()
                .create(CarsApi.class)
                .confirmCar(UUID.randomUUID().toString(), "YOUR_API_KEY", getParamsForCarBooking())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideProgressDialog();
                        isOtpSent = false;
                        isOtpConfirmed = false;
                        isRequestInProgress = false;
                        if (response.body() != null && response.code() == 200)
                            parseConfirmCarResponse(response.body());
                        else {
                            String error = ErrorParsingHelper.getInstance().parseErrors(response.errorBody());
                            showErrorDialog(error);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgressDialog();
                        isOtpSent = false;
                        isOtpConfirmed = false;
                        isRequestInProgress = false;
                        showErrorDialog("Error");
                        t.printStackTrace();
                    }
                });
    }

    /**
     * getJSONObject throws when "data" or "transaction" is missing, and the catch turns that into
     * the generic error, so the confirmation page opens only when a transaction object is present.
     */
    private void parseConfirmCarResponse(ResponseBody body) {

        try {
            String json = body.string();
            JSONObject jsonObject = new JSONObject(json);

            JSONObject data = jsonObject.getJSONObject("data");

            if (data.getJSONObject("transaction") != null)
                openConfirmPage();
            else
                showErrorDialog(jsonObject.getJSONObject("transaction").getString("message"));

        } catch (Exception e) {
            e.printStackTrace();
            showErrorDialog("Error");
        }
    }

    /**
     * A null or empty message is replaced with "Error", so the alert never shows blank text.
     */
    private void showErrorDialog(String error) {

        if (error == null || error.equals("")) {
            error = "Error";
        }
        final Dialog dialog = new Dialog(CarBookingActivity.this);
        Dialog_Help.displayCustomAlert(CarBookingActivity.this, dialog, error, v -> dialog.dismiss(), null);
    }

    /**
     * The confirmation screen is opened for a result so that onActivityResult can react to its
     * code 24.
     */
    private void openConfirmPage() {
        Intent intent = new Intent(this, TravelConfirmActivity.class);
        intent.putExtra(TravelConfirmActivity.REDEMPTION_TYPE, TravelConfirmActivity.CAR);
        startActivityForResult(intent, 1);
    }


    /**
     * Builds the confirm request body. Values other than the flight number go in even when null,
     * which HashMap accepts. The birth date is reformatted between the two patterns through
     * Utils.formatDate. Payment amounts are cast to int, which drops fractions, e.g. 99.9 becomes
     * 99. "client_country_id" and "client_code" match the values sent with the checkout request.
     */
    private HashMap<String, Object> getParamsForCarBooking() {

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", carId);
        params.put("title", personalDetails.getTitle());
        params.put("first_name", personalDetails.getFirstName());
        params.put("last_name", personalDetails.getLastName());
        params.put("email", personalDetails.getEmail());
        params.put("gender", personalDetails.getGender());
        params.put("birth_date", Utils.formatDate("dd-MM-yyyy", "yyyy-MM-dd", personalDetails.getBirthDate()));
        params.put("mobile_number", personalDetails.getMobileNumber());
        params.put("country_id", personalDetails.getCountryId());
        params.put("street_number", personalDetails.getStreetNumber());
        params.put("city_name", personalDetails.getCityName());
        params.put("postal_code", personalDetails.getPostalCode());
        if (invoice != null) {
            params.put("pay_in_points", (int) invoice.getPayInPoints());
            params.put("pay_in_cash", (int) invoice.getPayInCash());
        }

        params.put("client_country_id", "6");
        if (personalDetails.getFlightNumber() != null) {
            params.put("flight_number", personalDetails.getFlightNumber());
        }

        params.put("client_code", "android");

        return params;

    }

}
