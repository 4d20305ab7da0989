/*
 * Shows a booking summary for one chosen flight and, on confirmation, redeems its fare as points
 * through a server transaction. Intent extras supply passenger counts and lists, station names and
 * trip flags, while the flight and its cabin class arrive through static fields set beforehand.
 * onCreate fills the summary and requests the allowed points range. onConfirmClick checks the fare
 * against that range, optionally runs a one-time-password step through generateNewOtp and
 * createEnterOtpDialog, and then confirm posts the parameters built by
 * buildParamsForPlacingTransaction and getNote. A successful transaction opens a confirmation
 * screen whose result code 1 also closes this one.
 */
package com.welderio.travel_module.flights_ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderio.WeldeRioModule;
import com.welderio.bluepontsmodule.BuildConfig;
import com.welderio.bluepontsmodule.R;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Font_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.welderio.common.activity.CommonActivity;
import com.welderio.common.api.RetrofitHelper;
import com.welderio.common.database.User;
import com.welderio.common.interfaces.CallBackDB;
import com.welderio.travel_module.TravelConfirmActivity;
import com.welderio.travel_module.models.Flight;
import com.welderio.travel_module.models.Passenger;
import com.welderio.travel_module_new.OtpHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * onCreate, getNote and the price check read the selected flight from static fields, so flight
 * must be non-null before this activity is created. Instance fields keep the parsed extras, the
 * loaded user and the points bounds between the asynchronous callbacks.
 */
public class FlightBookingActivity extends CommonActivity {
    /**
     * Set by the launching screen; onCreate dereferences it immediately, so it must be assigned
     * before startActivity.
     */
    public static Flight flight;
    /**
     * Cabin class text shown on the third summary line; when null the request body and the note
     * send "Economy" instead.
     */
    public static String cabinClass;
    public static String theArguments;
    public static JSONArray itineraries = null;
    /**
     * Passenger counts as strings straight from the intent, forwarded unchanged as adults,
     * children and infants in the note.
     */
    private String passengers_above_12;
    private String passengers_under_12;
    private String passengers_under_2;
    /**
     * Display names of the origin and destination stations; getNote swaps them for the inbound
     * leg.
     */
    private String from_station_name;
    private String to_station_name;

    /**
     * Intent extra key whose value is the full name shown in fbs_name.
     */
    public static final String DETAILS = "OrderSummaryActivity.DETAILS";
    public static final String ADD1 = "OrderSummaryActivity.ADD1";
    public static final String ADD2 = "OrderSummaryActivity.ADD2";

    private boolean isDirectFlight;
    private boolean isReturnFlight;
    /**
     * Only tested for null in onConfirmClick: once generateNewOtp has stored a server value, later
     * confirms reopen the entry dialog instead of requesting a new code. The entered code itself
     * is checked through OtpHelper, not compared with this value.
     */
    private String otp_value;

    private HashMap<String, Object> passengersDetails;

    /**
     * Passenger lists decoded from the intent JSON; each can be null when its extra is missing,
     * which getPassengersDetails treats as an empty category.
     */
    private ArrayList<Passenger> passengersAbove12List;
    private ArrayList<Passenger> passengersUnder12List;
    private ArrayList<Passenger> passengersUnder2List;

    /**
     * Filled by the user getter callback started in onCreate; confirm and getNote read it, so they
     * depend on that callback having run.
     */
    private User user;

    /**
     * Points bounds loaded by getMinMaxValues. A maxPoints of 0 means no upper limit in
     * onConfirmClick, and both stay 0 until the server answers or if it fails.
     */
    private int minPoints = 0;
    private int maxPoints = 0;

    /**
     * Set only by confirm while the transaction call is pending, so repeated confirm taps are
     * ignored; both callbacks reset it.
     */
    private boolean isRequestInProgress = false;

    private static final String TAG = FlightBookingActivity.class.getSimpleName();

    /**
     * Summary lines: outbound leg, return leg (only filled for return flights) and cabin class.
     */
    @BindView(R.id.fsb_line1)
    TextView fsb_line1;
    @BindView(R.id.fsb_line2)
    TextView fsb_line2;
    @BindView(R.id.fsb_line3)
    TextView fsb_line3;

    /**
     * Customer name; the address, mobile and email views below are hidden in onCreate.
     */
    @BindView(R.id.fbs_name)
    TextView fbs_name;
    @BindView(R.id.fbs_address_1)
    TextView fbs_address_1;
    @BindView(R.id.fbs_address_2)
    TextView fbs_address_2;
    @BindView(R.id.fbs_address_3)
    TextView fbs_address_3;
    @BindView(R.id.fbs_mobile)
    TextView fbs_mobile;
    @BindView(R.id.fbs_email)
    TextView fbs_email;

    @BindView(R.id.fbs_price)
    TextView fbs_price;

    @BindView(R.id.fbs_back_pic)
    ImageView fbs_back_pic;
    @BindView(R.id.fbs_confirm)
    Button fbs_confirm;

    /**
     * Left-pads the shorter of two strings with spaces until both have the same length, so they
     * line up on the right. It returns the padded first string when number is 1 and the second
     * otherwise; for "abc" and "abcde" with number 1 it returns "  abc".
     */
    private String makeSameLength(String s1, String s2, int number) {
        //add space before.... !! Align to right !!
        while (s1.length() < s2.length()) {
            s1 = " " + s1;
        }
        while (s2.length() < s1.length()) {
            s2 = " " + s2;
        }

        return number == 1 ? s1 : s2;
    }

    /**
     * Reads the intent extras, decodes the three passenger lists, and renders the outbound leg,
     * the optional return leg, the cabin class and the formatted fare. It then starts the user
     * lookup and the min/max points request.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features cannot be requested after
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_flightbooking);
        // Binds the annotated views; the setText calls below need these fields filled first.
        ButterKnife.bind(this);
        Font_Help.setupFont(findViewById(R.id.flight_booking_summary_main));
        passengers_above_12 = getIntent().getStringExtra("passengers_above_12");
        passengers_under_12 = getIntent().getStringExtra("passengers_under_12");
        passengers_under_2 = getIntent().getStringExtra("passengers_under_2");

        from_station_name = getIntent().getStringExtra("from_station_name");
        to_station_name = getIntent().getStringExtra("to_station_name");

        // Default to false when the extras are absent; isReturnFlight controls the second summary
        // line and the return flag in the note.
        isDirectFlight = getIntent().getBooleanExtra("isDirectFlight", false);
        isReturnFlight = getIntent().getBooleanExtra("isReturnFlight", false);

        Gson gson = new Gson();

        String passengers_above_12_list_string = getIntent().getStringExtra("passengers_above_12_list");
        String passengers_under_12_list_string = getIntent().getStringExtra("passengers_under_12_list");
        String passengers_under_2_list_string = getIntent().getStringExtra("passengers_under_2_list");

        // The anonymous TypeToken subclass carries the generic List<Passenger> type, so Gson
        // builds Passenger objects rather than maps; a null string decodes to null.
        passengersAbove12List = gson.fromJson(passengers_above_12_list_string, new TypeToken<List<Passenger>>() {
        }.getType());

        passengersUnder12List = gson.fromJson(passengers_under_12_list_string, new TypeToken<List<Passenger>>() {
        }.getType());

        passengersUnder2List = gson.fromJson(passengers_under_2_list_string, new TypeToken<List<Passenger>>() {
        }.getType());

        String from  = flight.getOutDepartStationInfo();
        String to = flight.getOutArrivalStationInfo();
        // Depart times are split at the last T. The time is what follows it minus the final three
        // characters, and the date is what precedes it, so a value ending in T14:35:00 shows
        // 14:35. Any parsing error is caught here and leaves the lines as laid out.
        try {
            String time = String.format("%s", flight.getOutDepartTime().substring
                    (flight.getOutDepartTime().lastIndexOf("T") + 1,
                            flight.getOutDepartTime().length() - 3));
            String date = String.format("%s", flight.getOutDepartTime().substring
                    (0, flight.getOutDepartTime().lastIndexOf("T")));
            fsb_line1.setText(String.format("%s-%s\t\t%s\t\t%s", from, to, time, date));

            if(isReturnFlight) {
                String from_2 = flight.getInDepartStationInfo();
                String to_2 = flight.getInArrivalStationInfo();
                String time_2 = String.format("%s", flight.getInDepartTime().substring
                        (flight.getInDepartTime().lastIndexOf("T") + 1,
                                flight.getInDepartTime().length() - 3));
                String date_2 = String.format("%s", flight.getInDepartTime().substring
                        (0, flight.getInDepartTime().lastIndexOf("T")));
                // Pads whichever date is shorter with leading spaces so the dates on both lines
                // end at the same column.
                if (date.length() != date_2.length()) {
                    if (date.length() < date_2.length()) {
                        date = makeSameLength(date, date_2, 1);
                    }
                    else {
                        date_2 = makeSameLength(date, date_2, 2);
                    }
                }
                fsb_line2.setText(String.format("%s-%s\t\t%s\t\t%s", from_2, to_2, time_2, date_2));

            }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        fsb_line3.setText(cabinClass);
        // Formats with US grouping and no decimals, so a fare of 12500.0 shows as 12,500 followed
        // by the points label.
        double d = Double.parseDouble(flight.getLowestFare());
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        formatter.applyPattern("#,###");
        fbs_price.setText(String.format("%s " + getString(R.string.mob_pts), formatter.format(d)));

        // Only the name is filled in this summary, so the contact and address lines are hidden.
        fbs_address_1.setVisibility(View.GONE);
        fbs_address_2.setVisibility(View.GONE);
        fbs_address_3.setVisibility(View.GONE);
        fbs_mobile.setVisibility(View.GONE);
        fbs_email.setVisibility(View.GONE);

        try {
            // The user is delivered through a callback and stored for later use by confirm and
            // getNote.
            WeldeRioModule.getWeldeRioApplicationInterface().getUser(new CallBackDB.UserGetter() {
                        @Override
                        public void onGetUser(User user) {
                            FlightBookingActivity.this.user = user;
                        }
                    }
            );

            // The displayed name comes from the DETAILS extra, not from the user object requested
            // above.
            String full_name = getIntent().getStringExtra(DETAILS);
            fbs_name.setText(full_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs last, so its progress dialog opens over the fully built screen. Until the response
        // arrives, both bounds are 0 and any non-negative price passes the check.
        getMinMaxValues();

    }

    /**
     * Flattens the three passenger lists into parallel string lists keyed per field, so index i of
     * every adult_ list describes the same adult, and likewise for child_ and infant_. Only adults
     * carry title, mobile and email. A missing list yields empty lists rather than absent keys, so
     * every key is always sent.
     */
    private HashMap<String, Object> getPassengersDetails() {
        HashMap<String, Object> allPassengers = new HashMap<>();

        ArrayList<String> adult_titles = new ArrayList<>();
        ArrayList<String> adult_first_names = new ArrayList<>();
        ArrayList<String> adult_last_names = new ArrayList<>();
        ArrayList<String> adult_genders = new ArrayList<>();
        ArrayList<String> adult_mobiles = new ArrayList<>();
        ArrayList<String> adult_emails = new ArrayList<>();
        ArrayList<String> adult_dobs = new ArrayList<>();
        ArrayList<String> adult_nationalities = new ArrayList<>();
        ArrayList<String> adult_passport_numbers = new ArrayList<>();
        ArrayList<String> adult_passport_expiries = new ArrayList<>();

        if (passengersAbove12List != null) {
            for (Passenger p : passengersAbove12List) {
                adult_titles.add(p.getTitle());
                adult_first_names.add(p.getFirstName());
                adult_last_names.add(p.getLastName());
                adult_genders.add(p.getGender());
                adult_mobiles.add(p.getMobileNumber());
                adult_emails.add(p.getEmailAddress());
                adult_dobs.add(p.getDateOfBirth());
                adult_nationalities.add(p.getPassportNationality());
                adult_passport_numbers.add(p.getPassportNumber());
                adult_passport_expiries.add(p.getPassportExpiryDate());
            }
        }
        allPassengers.put("adult_title", adult_titles);
        allPassengers.put("adult_first_name", adult_first_names);
        allPassengers.put("adult_last_name", adult_last_names);
        allPassengers.put("adult_gender", adult_genders);
        allPassengers.put("adult_mobile", adult_mobiles);
        allPassengers.put("adult_email", adult_emails);
        allPassengers.put("adult_dob", adult_dobs);
        allPassengers.put("adult_nationality", adult_nationalities);
        allPassengers.put("adult_passportnumber", adult_passport_numbers);
        allPassengers.put("adult_passportexpiry", adult_passport_expiries);

        ArrayList<String> child_first_names = new ArrayList<>();
        ArrayList<String> child_last_names = new ArrayList<>();
        ArrayList<String> child_genders = new ArrayList<>();
        ArrayList<String> child_dobs = new ArrayList<>();
        ArrayList<String> child_nationalities = new ArrayList<>();
        ArrayList<String> child_passport_numbers = new ArrayList<>();
        ArrayList<String> child_passport_expiries = new ArrayList<>();
        if (passengersUnder12List != null) {
            for (Passenger p : passengersUnder12List) {
                child_first_names.add(p.getFirstName());
                child_last_names.add(p.getLastName());
                child_genders.add(p.getGender());
                child_dobs.add(p.getDateOfBirth());
                child_nationalities.add(p.getPassportNationality());
                child_passport_numbers.add(p.getPassportNumber());
                child_passport_expiries.add(p.getPassportExpiryDate());
            }
        }

        allPassengers.put("child_first_name", child_first_names);
        allPassengers.put("child_last_name", child_last_names);
        allPassengers.put("child_gender", child_genders);
        allPassengers.put("child_dob", child_dobs);
        allPassengers.put("child_nationality", child_nationalities);
        allPassengers.put("child_passportnumber", child_passport_numbers);
        allPassengers.put("child_passportexpiry", child_passport_expiries);

        ArrayList<String> infant_first_names = new ArrayList<>();
        ArrayList<String> infant_last_names = new ArrayList<>();
        ArrayList<String> infant_genders = new ArrayList<>();
        ArrayList<String> infant_dobs = new ArrayList<>();
        ArrayList<String> infant_nationalities = new ArrayList<>();
        ArrayList<String> infant_passport_numbers = new ArrayList<>();
        ArrayList<String> infant_passport_expiries = new ArrayList<>();
        if (passengersUnder2List != null) {
            for (Passenger p : passengersUnder2List) {
                infant_first_names.add(p.getFirstName());
                infant_last_names.add(p.getLastName());
                infant_genders.add(p.getGender());
                infant_dobs.add(p.getDateOfBirth());
                infant_nationalities.add(p.getPassportNationality());
                infant_passport_numbers.add(p.getPassportNumber());
                infant_passport_expiries.add(p.getPassportExpiryDate());
            }
        }

        allPassengers.put("infant_first_name", infant_first_names);
        allPassengers.put("infant_last_name", infant_last_names);
        allPassengers.put("infant_gender", infant_genders);
        allPassengers.put("infant_dob", infant_dobs);
        allPassengers.put("infant_nationality", infant_nationalities);
        allPassengers.put("infant_passportnumber", infant_passport_numbers);
        allPassengers.put("infant_passportexpiry", infant_passport_expiries);

        return allPassengers;
    }

    /**
     * The back icon behaves like the system back button.
     */
    @OnClick(R.id.fbs_back_pic)
    public void onBackClick() {
        onBackPressed();
    }


    /**
     * Starts the booking flow. It ignores taps while a transaction is pending, then accepts the
     * fare only inside [minPoints, maxPoints], or at least minPoints when maxPoints is 0. With min
     * 1000 and max 0 a fare of 5000 passes; with max 20000 a fare of 25000 fails and shows the
     * maximum message.
     */
    @OnClick(R.id.fbs_confirm)
    public void onConfirmClick() {

        if (isRequestInProgress) {
            //already in progress. don't make it twice
            return;
        }
        // The fare is truncated toward zero for the range check, so 999.9 becomes 999 and fails a
        // minimum of 1000.
        float flight_price = Float.parseFloat(flight.getLowestFare());
        int price_int = (int) flight_price;
        if ((price_int >= minPoints && price_int <= maxPoints) || (price_int >= minPoints
                && maxPoints == 0)) {
            //if flight price between min and max or price is greater than min and max is 0(no max)
            if (BuildConfig.OTP_ENABLED) {
                // Without OTP support the transaction is placed directly. Otherwise the first
                // confirm requests a code and later ones reopen the entry dialog.
                if (otp_value != null) {
                    /**Prompt the user for entering the otp and have the server check it**/
                    createEnterOtpDialog();
                } else {
                    generateNewOtp();
                }
            } else {
                confirm();
            }
        }
        else {//Flight min and max points restriction did not respect
            // Chooses the message by comparing the untruncated fare with the minimum; any other
            // failure means the maximum was exceeded.
            String alert = flight_price < minPoints ? String.format("The minimum" +
                    " allowed points number to redeem is: %d points", minPoints)
                    : String.format("The maximum allowed points number to redeem is: %d points", maxPoints);
            final Dialog dialog = new Dialog(this);
            Dialog_Help.displayCustomAlert(this, dialog, alert, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }, null);
        }

    }

    /**
     * Builds a dialog with one numeric field. OK closes it and sends the entry to OtpHelper, which
     * calls confirm on success or shows a centered wrong-code toast on failure. The resend button
     * requests a new code, and when that request succeeds a fresh dialog opens.
     */
    private void createEnterOtpDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setTitle(getString(R.string.otp_checking));
        alert.setMessage(getString(R.string.otp_dialog_text));

        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Side margins are given in pixels, as LayoutParams margins are.
        lp.setMargins(20, 0, 20, 0);

        final EditText input = new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(input, lp);
        alert.setView(layout);

        alert.setPositiveButton(getString(R.string.mob_ok), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, int whichButton) {
                // The dialog closes before the check, so after a wrong code only the toast remains
                // and the user retries by tapping confirm again.
                dialog.cancel();
                String value = input.getText().toString();
                OtpHelper.getInstance().checkOtp(value, new OtpHelper.CheckOtpListener() {
                    @Override
                    public void onSuccess(String message) {
                        confirm();
                    }

                    @Override
                    public void onFail(String message) {
                        Toast toast = Toast.makeText(FlightBookingActivity.this, getString(R.string
                                .mob_wrong_otp), Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                });

            }
        });
        alert.setNegativeButton("Resend OTP", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                //Re-generate a token
                generateNewOtp();

            }
        });

        alert.show();
    }

    /**
     * Requests a new one-time password in English or Arabic, depending on the app language, and
     * keeps a progress dialog up until the call ends. A 200 reply stores the returned otp and
     * opens the entry dialog; other replies show the server message or the error code.
     */
    private void generateNewOtp() {
        String lang;
        if (Language_Help.isDefault(this))
            lang = "en";
        else
            lang = "ar";


        Dialog_Help.getInstance().displayCustomProgress(this, "");
        RetrofitHelper.getInstance().getApi().updateOTP("YOUR_API_KEY", lang).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit provides a body only for successful responses, so a null body together
                // with a non-200 code takes the error-code toast below.
                if (response.body() != null) {
                    try {
                        String stringResult = response.body().string();
                        JSONObject jsonResult = new JSONObject(stringResult);

                        if (response.code() == 200) {

                            otp_value = jsonResult.optString("otp");

                            createEnterOtpDialog();

                        } else {
                            // Replies with a body but another status show the server's message in
                            // a dismissible alert.
                            String message = jsonResult.optString("message");

                            final Dialog resend_dialog = new Dialog(FlightBookingActivity.this);
                            Dialog_Help.displayCustomAlert(FlightBookingActivity.this
                                    , resend_dialog, message, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    resend_dialog.dismiss();
                                }
                            }, null);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (response.code() != 200) {
                    Toast.makeText(FlightBookingActivity.this, "Error. Code " + response.code(), Toast.LENGTH_LONG).show();
                }
                // Dismissed after every response branch, including parse failures caught above.
                Dialog_Help.getInstance().dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Dialog_Help.getInstance().dismiss();
                Toast.makeText(FlightBookingActivity.this, "Error", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Places the redemption transaction for the loaded user. The busy flag is set before the call
     * and cleared in both callbacks. Every inner exception is caught before the reset at the end
     * of onResponse, so each error path also clears the flag.
     */
    private void confirm() {
        String user_id = user.getId() + "";

        isRequestInProgress = true;
        RetrofitHelper.getInstance().getApi().placeTravelTransaction(user_id,
                "YOUR_API_KEY", buildParamsForPlacingTransaction(user_id)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.body() != null) {
                    try {
                        String stringResult = response.body().string();

                        if (response.code() == 200) {

                            JSONObject jsonResult = new JSONObject(stringResult);
                            // Success requires both HTTP 200 and a status of 200 inside the
                            // transaction object; a missing transaction object throws and ends in
                            // the generic error toast.
                            int status = jsonResult.getJSONObject("transaction").getInt("status");
                            if (status == 200) {

                                Intent intent = new Intent(FlightBookingActivity.this, TravelConfirmActivity.class);
                                //We add an extra to distinguish which type of Travel we are talking about while displaying summary
                                //3 for Flight Booking
                                intent.putExtra(TravelConfirmActivity.REDEMPTION_TYPE, TravelConfirmActivity.FLIGHT);

                                // Uses request code 1, but onActivityResult checks only the result
                                // code, so a result of 1 from the confirmation screen closes this
                                // screen as well.
                                startActivityForResult(intent, 1);

                            } else {
                                String error_message = jsonResult.getJSONObject("transaction").optString("message");
                                // optString returns an empty string for a missing key, so the
                                // generic text is shown then.
                                if (error_message == null || error_message.equals("")) {
                                    error_message = "Error";
                                }
                                Toast.makeText(FlightBookingActivity.this, error_message, Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            // Error replies are expected to carry transaction.message; anything
                            // else falls back to the generic error toast.
                            try {
                                JSONObject jsonResult = new JSONObject(stringResult);
                                String message = jsonResult.getJSONObject("transaction").getString("message");
                                Toast.makeText(FlightBookingActivity.this, message, Toast.LENGTH_SHORT).show();
                            } catch (Exception ec) {
                                ec.printStackTrace();
                                Toast.makeText(FlightBookingActivity.this, "Error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(FlightBookingActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FlightBookingActivity.this, "Error", Toast.LENGTH_SHORT).show();
                }
                // Reached after every branch above because their exceptions are caught, so the
                // next confirm tap is accepted again.
                isRequestInProgress = false;
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                isRequestInProgress = false;
                Toast.makeText(FlightBookingActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Method to build the Hash Map containing Information about Flights to be redeemed
     */
    private HashMap<String, Object> buildParamsForPlacingTransaction(String user_id) {
        // Top-level transaction parameters: fixed store, terminal, partner and network
        // identifiers, the fare as the points to redeem, and zero cash. The flight details go into
        // note as one JSON string that Gson produces from getNote.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("store_id", "4985");
        params.put("pos_id", "1003");
        params.put("paid_cash", 0);
        params.put("cash_payment", 0);
        params.put("partner_id", "2020");
        params.put("points", flight.getLowestFare() + "");
        params.put("reference", "BLU Travel - Flight");
        Gson gson = new Gson();
        params.put("note", gson.toJson(getNote()));
        // Same default as in getNote, so both the request and its note name a cabin class.
        if (cabinClass != null) {
            params.put("cabinclass", cabinClass);
        } else {
            params.put("cabinclass", "Economy");
        }
        params.put("travel_type", "flight");
        params.put("network_id", "1");
        params.put("remaining", 0);
        params.put("price_in_usd", 0);
        params.put("e_ticket", 0);
        //With this ticket will be sent to hitchikers' email addresses
        params.put("send_hitchhiker_emails", 1);
        return params;
    }

    /**
     * Collects everything the server needs about the itinerary and passengers into one map that is
     * serialized as the note. Outbound and inbound fields are read from flight whether or not the
     * trip is a return. Segments appear under two key spellings, and the user details and
     * per-category passenger lists are appended at the end.
     */
    private HashMap<String, Object> getNote() {
        HashMap<String, Object> params = new HashMap<String, Object>();

        params.put("out_carrier_name", flight.getOutCarrierCode());
        // Long.parseLong needs the fare as whole-number text, whereas the display and the price
        // check parse it as a decimal.
        params.put("price", Long.parseLong(flight.getLowestFare()));
        params.put("out_depart_station_code", flight.getOutDepartStationInfo());
        params.put("out_depart_station_name", from_station_name);
        params.put("out_arrive_time", flight.getOutArrivalTime());
        params.put("out_arrive_station_code", flight.getOutArrivalStationInfo());
        params.put("out_depart_station_id", "");
        params.put("out_arrive_station_id", "");
        params.put("out_arrive_station_name", to_station_name);
        params.put("out_duration_nice", flight.getOutDuration());
        // The duration is also sent in minutes, converted by processDuration, which returns 0 for
        // text it cannot parse.
        params.put("out_duration", processDuration(flight.getOutDuration()));
        // An absent segment is sent as new Object(), which Gson serializes as an empty JSON
        // object, so the key is kept rather than dropped.
        if (flight.getOutSegments0() != null) {
            params.put("segmentsout0", flight.getOutSegments0());
        } else {
            params.put("segmentsout0", new Object());
        }
        if (flight.getOutSegments1() != null) {
            params.put("segmentsout1", flight.getOutSegments1());
        } else {
            params.put("segmentsout1", new Object());
        }
        if (flight.getOutSegments2() != null) {
            params.put("segmentsout2", flight.getOutSegments2());
        } else {
            params.put("segmentsout2", new Object());
        }
        if (flight.getOutSegments3() != null) {
            params.put("segmentsout3", flight.getOutSegments3());
        } else {
            params.put("segmentsout3", new Object());
        }

        params.put("in_carrier_name", flight.getInCarrierCode());
        params.put("in_depart_station_code", flight.getInDepartStationInfo());
        // The inbound leg runs the other way, so its departure name is the outbound destination
        // and its arrival name is the outbound origin.
        params.put("in_depart_station_name", to_station_name);
        params.put("in_arrive_time", flight.getInArrivalTime());
        params.put("in_arrive_station_code", flight.getInArrivalStationInfo());
        params.put("in_depart_station_id", "");
        params.put("in_arrive_station_id", "");
        params.put("in_arrive_station_name", from_station_name);
        params.put("in_duration_nice", flight.getInDuration());
        params.put("in_duration", processDuration(flight.getInDuration()));

        if (flight.getInSegments0() != null) {
            params.put("segmentsin0", flight.getInSegments0());
        } else {
            params.put("segmentsin0", new Object());
        }
        if (flight.getInSegments1() != null) {
            params.put("segmentsin1", flight.getInSegments1());
        } else {
            params.put("segmentsin1", new Object());
        }
        if (flight.getInSegments2() != null) {
            params.put("segmentsin2", flight.getInSegments2());
        } else {
            params.put("segmentsin2", new Object());
        }
        if (flight.getInSegments3() != null) {
            params.put("segmentsin3", flight.getInSegments3());
        } else {
            params.put("segmentsin3", new Object());
        }

        params.put("out_carrier_code", flight.getOutCarrierCode());
        params.put("out_depart_time", flight.getOutDepartTime());
        params.put("out_depart_station_info", flight.getOutDepartStationInfo());
        params.put("out_arrival_time", flight.getOutArrivalTime());
        params.put("out_arrival_station_info", flight.getOutArrivalStationInfo());
        params.put("out_arrival_station_id", flight.getOutArrivalStationId());
        // These fields must hold integer text, because Integer.parseInt is applied to them
        // directly.
        params.put("out_stops", Integer.parseInt(flight.getOutStops()));
        params.put("out_baggage", flight.getOutBaggage());
        params.put("out_cabin_class_name", flight.getOutCabinClassName());
        params.put("out_booking_class", flight.getOut_booking_class());
        params.put("in_flight_number", flight.getIn_flight_number());
        params.put("out_carrier_info", flight.getOut_carrier_info());
        params.put("in_carrier_id", Integer.parseInt(flight.getIn_carrier_id()));
        params.put("in_booking_class", flight.getIn_booking_class());
        params.put("fare_type", flight.getFare_type());
        params.put("in_avail_string", flight.getIn_avail_string());
        params.put("in_aircraft", flight.getIn_aircraft());
        params.put("in_carrier_info", flight.getIn_carrier_info());
        params.put("context_id", Integer.parseInt(flight.getContext_id()));
        params.put("lowest_fare_agent_id", Integer.parseInt(flight.getLowest_fare_agent_id()));
        params.put("out_flight_number", flight.getOut_flight_number());
        params.put("usd_price", flight.getUsd_price());
        params.put("out_avail_string", flight.getOut_avail_string());
        params.put("out_aircraft", flight.getOut_aircraft());
        params.put("record_set", flight.getRecord_set());
        params.put("in_carrier_code", flight.getInCarrierCode());
        params.put("in_depart_time", flight.getInDepartTime());
        params.put("in_depart_station_info", flight.getInDepartStationInfo());
        params.put("in_arrival_time", flight.getInArrivalTime());
        params.put("in_arrival_station_info", flight.getInArrivalStationInfo());
        params.put("in_arrival_station_id", flight.getInArrivalStationId());
        params.put("in_stops", Integer.parseInt(flight.getInStops()));
        params.put("in_baggage", flight.getInBaggage());
        params.put("in_cabin_class_name", flight.getInCabinClassName());
        params.put("lowest_fare", flight.getLowestFare());

        if (flight.getOutSegments0() != null) {
            params.put("out_segments0", flight.getOutSegments0());
        } else {
            params.put("out_segments0", new Object());
        }
        if (flight.getOutSegments1() != null) {
            params.put("out_segments1", flight.getOutSegments1());
        } else {
            params.put("out_segments1", new Object());
        }
        if (flight.getOutSegments2() != null) {
            params.put("out_segments2", flight.getOutSegments2());
        } else {
            params.put("out_segments2", new Object());
        }
        if (flight.getOutSegments3() != null) {
            params.put("out_segments3", flight.getOutSegments3());
        } else {
            params.put("out_segments3", new Object());
        }

        // Index 4 is always sent empty, for both directions.
        params.put("out_segments4", new Object());


        if (flight.getInSegments0() != null) {
            params.put("in_segments0", flight.getInSegments0());
        } else {
            params.put("in_segments0", new Object());
        }
        if (flight.getInSegments1() != null) {
            params.put("in_segments1", flight.getInSegments1());
        } else {
            params.put("in_segments1", new Object());
        }
        if (flight.getInSegments2() != null) {
            params.put("in_segments2", flight.getInSegments2());
        } else {
            params.put("in_segments2", new Object());
        }
        if (flight.getInSegments3() != null) {
            params.put("in_segments3", flight.getInSegments3());
        } else {
            params.put("in_segments3", new Object());
        }
        params.put("in_segments4", new Object());

        params.put("adults", passengers_above_12);
        params.put("children", passengers_under_12);
        params.put("infants", passengers_under_2);
        params.put("return", isReturnFlight);
        if (cabinClass != null) {
            params.put("cabinclass", cabinClass);
        } else {
            params.put("cabinclass", "Economy");
        }
        // Title, date of birth and passport country are fixed values; name, email and mobile come
        // from the loaded user.
        params.put("title", "Mr");
        params.put("first_name", user.getFirstName());
        params.put("last_name", user.getLastName());
        params.put("email", user.getEmail());

        // "male" or "m" in any letter case maps to m; every other value, null included, maps to f.
        if ("male".equalsIgnoreCase(user.getGender()) || "m".equalsIgnoreCase(user.getGender())) {
            params.put("gender", "m");
        } else {
            params.put("gender", "f");
        }
        params.put("dob", "1975-01-01");
        params.put("passport_country", "Lebanon");
        params.put("mobile", user.getMobile());
        // Merged last, so the adult_, child_ and infant_ keys sit alongside the fields above; none
        // of their names match an earlier key.
        params.putAll(getPassengersDetails());
        return params;
    }

    /**
     * Converts text such as 2h30m to minutes by splitting at h: 2h30m gives 2*60+30 = 150, 3h
     * gives 180 and 45m gives 45. Empty text, text with neither letter, null and any parse failure
     * all return 0, because each branch assigns minutes only after its parses succeed.
     */
    private int processDuration(String duration) {
        int minutes = 0;
        try {
            if (duration.length() > 0) {
                duration = duration.toLowerCase();
                if (duration.contains("h") && duration.contains("m")) {
                    String[] durationArray = duration.split("h");
                    String hoursFormat = durationArray[0];
                    String minutesFormat = durationArray[1];
                    hoursFormat = hoursFormat.replace("h", "");
                    minutesFormat = minutesFormat.replace("m", "");
                    int hours = Integer.parseInt(hoursFormat);
                    minutes = Integer.parseInt(minutesFormat);
                    minutes += hours * 60;

                } else if (duration.contains("h") && !duration.contains("m")) {
                    duration = duration.replace("h", "");
                    int hours = Integer.parseInt(duration);
                    minutes = minutes + hours * 60;
                } else if (!duration.contains("h") && duration.contains("m")) {
                    duration = duration.replace("m", "");
                    minutes = Integer.parseInt(duration);
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return minutes;
    }

    /**
     * A result code of 1 from the confirmation screen is passed on with setResult and this screen
     * finishes, so the caller sees the same outcome; any other result leaves it open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }

    /**
     * Loads the points bounds for partner 2020 and keeps only the entry named "Flight Booking"; if
     * several entries match, the last one wins. A JSON null reaches getString as the text "null",
     * which leaves that bound unchanged, so a null maximum keeps 0 and means no limit.
     */
    private void getMinMaxValues() {
        Dialog_Help.getInstance().displayCustomProgress(this, "");
        RetrofitHelper.getInstance().getApi().getConvertInterval("YOUR_API_KEY"
                , "2020").enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A non-200 reply, a missing body or a network failure leaves both bounds
                // unchanged, and the progress dialog is closed in every case.
                if (response.body() != null && response.code() == 200) {
                    try {
                        String strResult = response.body().string();
                        JSONObject jsonObject = new JSONObject(strResult);
                        JSONArray convertIntervals = jsonObject.getJSONArray("convert_interval");
                        for (int i = 0; i < convertIntervals.length(); i++) {
                            JSONObject enterObj = convertIntervals.getJSONObject(i);
                            if (enterObj.getString("name").equals("Flight Booking")) {
                                String max = enterObj.getString("points_max");
                                if (max != null && !max.equals("null")) {
                                    maxPoints = Integer.parseInt(max);
                                }

                                String min = enterObj.getString("points_min");
                                if (min != null && !min.equals("null")) {
                                    minPoints = Integer.parseInt(min);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Dialog_Help.getInstance().dismiss();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Dialog_Help.getInstance().dismiss();
            }
        });
    }
}
