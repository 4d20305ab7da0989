/*
 * Shows a flight booking summary and submits the booking. onCreate reads the passenger lists,
 * which arrive as JSON strings in intent extras, and the flight id, then loads the checkout from
 * FlightsApi; that response fills flight, invoice and balance, which drive the segment lists and
 * the price label. The confirm button can first run an OTP step, tracked by isOtpSent and
 * isOtpConfirmed. Then confirm() checks the price against the balance, and confirmFlight() posts
 * one flat map built from intent extras, the invoice and the passenger lists. On success it opens
 * TravelConfirmActivity, and when that returns result code 1 this screen passes the code up and
 * finishes.
 */
package com.welderio.travel_module_new.flights_ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderio.bluepontsmodule.BuildConfig;
import com.welderio.bluepontsmodule.R;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Font_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.welderio.common.activity.CommonActivity;
import com.welderio.common.api.FlightsApi;
import com.welderio.common.api.RetrofitHelper;
import com.welderio.travel_module_new.ErrorParsingHelper;
import com.welderio.travel_module_new.OtpHelper;
import com.welderio.travel_module.TravelConfirmActivity;
import com.welderio.travel_module_new.Utils;
import com.welderio.travel_module_new.adapters.FlightDetailItemAdapter;
import com.welderio.travel_module_new.models.Flight;
import com.welderio.travel_module_new.models.FlightCheckoutResponse;
import com.welderio.travel_module_new.models.Invoice;
import com.welderio.travel_module_new.models.Passenger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FlightBookingActivity extends CommonActivity {

    /**
     * Intent extra keys. The three passenger list keys hold JSON arrays of Passenger, which
     * getDataAboutPassengers parses.
     */
    public static final String PASSENGERS_UNDER_2_LIST_KEY = "passengers_under_2_list";

    public static final String PASSENGERS_UNDER_12_LIST_KEY = "passengers_under_12_list";

    public static final String PASSENGERS_ABOVE_12_LIST_KEY = "passengers_above_12_list";

    /**
     * Read in onCreate into isDirectFlight, defaulting to false when the extra is absent.
     */
    public static final String IS_DIRECT_FLIGHT_KEY = "isDirectFlight";

    public static final String IS_RETURN_FLIGHT_KEY = "isReturnFlight";

    /**
     * Flight id sent to the checkout request in getFlightCheckout.
     */
    public static final String FLIGHT_ID = "flight_id";

    /**
     * The user keys are read in getParamsForFlightBooking to fill the top-level booking fields.
     */
    public static final String USER_TITLE_KEY = "user_title";

    public static final String USER_FIRST_NAME_KEY = "user_first_name";

    public static final String USER_LAST_NAME_KEY = "user_last_name";

    public static final String USER_GENDER_KEY = "user_gender";

    public static final String USER_BIRTH_DATE_KEY = "user_birth_date";

    public static final String USER_EMAIL_KEY = "user_email";

    public static final String USER_PASSPORT_COUNTRY_KEY = "user_passport_country";

    public static final String USER_MOBILE_KEY = "user_mobile";

    /**
     * Both start as empty objects. handleFlightCheckoutResponse replaces them only when the
     * checkout data carries a flight.
     */
    public Flight flight = new Flight();
    public Invoice invoice = new Invoice();
    /**
     * Segment lists for the return and outward legs. setDynamicHeight sizes them to their full
     * content after their adapters are set.
     */
    @BindView(R.id.fd_i_list)
    ListView fd_i_list;
    @BindView(R.id.fd_o_list)
    ListView fd_o_list;
    @BindView(R.id.fbs_back_pic)
    ImageView fbs_back_pic;
    @BindView(R.id.fbs_confirm)
    Button fbs_confirm;
    @BindView(R.id.fbs_price)
    TextView fbs_price;
    @BindView(R.id.tvTitlePassengersUnder2)
    TextView tvTitlePassengersUnder2;
    @BindView(R.id.rvPassengerUnder2Details)
    RecyclerView rvPassengerUnder2Details;
    @BindView(R.id.tvTitlePassengersUnder12)
    TextView tvTitlePassengersUnder12;
    @BindView(R.id.rvPassengerUnder12Details)
    RecyclerView rvPassengerUnder12Details;
    @BindView(R.id.tvTitlePassengersAbove12)
    TextView tvTitlePassengersAbove12;
    @BindView(R.id.rvPassengerAbove12Details)
    RecyclerView rvPassengerAbove12Details;
    @BindView(R.id.tv_outbound_cancellation_penalty)
    TextView tv_outbound_cancellation_penalty;
    @BindView(R.id.tv_inbound_cancellation_penalty)
    TextView tv_inbound_cancellation_penalty;
    private FlightDetailItemAdapter o_adapter;
    private FlightDetailItemAdapter i_adapter;
    private boolean isDirectFlight;
    private String flightId;
    /**
     * Points balance taken from the invoice after checkout, then compared with the flight price in
     * confirm(). It stays 0 until checkout succeeds.
     */
    private double balance = 0;
    /**
     * Each list is null when its extra is missing. That null decides both whether the section is
     * shown and whether the group adds any entries to the booking request.
     */
    private ArrayList<Passenger> passengersUnder2List;
    private ArrayList<Passenger> passengersUnder12List;
    private ArrayList<Passenger> passengersAbove12List;
    private PassengerBookingAdapter passengerUnder2Adapter;
    private PassengerBookingAdapter passengerUnder12Adapter;
    private PassengerBookingAdapter passengerAbove12Adapter;

    /**
     * Set in confirmFlight and cleared in both of its callbacks. While it is set, onConfirmClick
     * ignores taps, so a second booking request cannot start.
     */
    private boolean isRequestInProgress = false;

    /**
     * The OTP flags move onConfirmClick through its steps. confirmFlight resets both after every
     * attempt, so each new booking attempt needs a fresh code.
     */
    private boolean isOtpSent = false;

    private boolean isOtpConfirmed = false;

    /**
     * Sets the list height to the sum of all row heights plus one divider between each pair of
     * rows, so every row is laid out at once. Example: 3 rows of 100 px with a 2 px divider give
     * 3*100 + 2*2 = 304 px.
     */
    public static void setDynamicHeight(ListView mListView) {
        ListAdapter mListAdapter = mListView.getAdapter();
        // Without an adapter there is nothing to measure, so the height stays unchanged.
        if (mListAdapter == null) {

            return;
        }
        // Both measure specs use mode UNSPECIFIED, so each row reports the size it wants with no
        // limit on width or height.
        int mHeight = View.MeasureSpec.makeMeasureSpec(mListView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View mView;
        for (int i = 0; i < mListAdapter.getCount(); i++) {
            // Passing null as the convertView makes the adapter build a fresh row for each index,
            // so rows are not shared while they are measured.
            mView = mListAdapter.getView(i, null, mListView);
            mView.measure(
                    mHeight,
                    View.MeasureSpec.UNSPECIFIED);

            totalHeight += mView.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height = totalHeight + (mListView.getDividerHeight()
                * (mListAdapter.getCount() - 1));
        mListView.setLayoutParams(params);
        mListView.requestLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_flightbooking_n);
        // Binding must follow setContentView so that the @BindView fields find their views in the
        // layout.
        ButterKnife.bind(this);
        Font_Help.setupFont(findViewById(R.id.flight_booking_summary_main));
        isDirectFlight = getIntent().getBooleanExtra(IS_DIRECT_FLIGHT_KEY, false);
        flightId = getIntent().getStringExtra(FLIGHT_ID);
        // The passenger sections come from the intent and show at once. The flight views fill in
        // later, when the checkout call returns.
        getDataAboutPassengers();
        getFlightCheckout();
        // Price text gravity depends on Language_Help.isDefault.
        Utils.setGravity(Language_Help.isDefault(this), fbs_price);
    }

    /**
     * Handles the three age groups the same way: a non-null list shows its title and a
     * RecyclerView with a linear layout, a divider and nested scrolling turned off. A non-null but
     * empty list still shows its title. The method runs once from onCreate, so each list gets one
     * divider decoration.
     */
    private void setupPassengersData() {
        if (passengersAbove12List != null) {
            tvTitlePassengersAbove12.setVisibility(View.VISIBLE);
            passengerAbove12Adapter = new PassengerBookingAdapter(this, passengersAbove12List);
            rvPassengerAbove12Details.setLayoutManager(new LinearLayoutManager(this));
            rvPassengerAbove12Details.addItemDecoration(createDividersForListItems());
            rvPassengerAbove12Details.setNestedScrollingEnabled(false);
            rvPassengerAbove12Details.setAdapter(passengerAbove12Adapter);
        } else {
            tvTitlePassengersAbove12.setVisibility(View.GONE);
        }

        if (passengersUnder12List != null) {
            tvTitlePassengersUnder12.setVisibility(View.VISIBLE);
            passengerUnder12Adapter = new PassengerBookingAdapter(this, passengersUnder12List);
            rvPassengerUnder12Details.setLayoutManager(new LinearLayoutManager(this));
            rvPassengerUnder12Details.addItemDecoration(createDividersForListItems());
            rvPassengerUnder12Details.setNestedScrollingEnabled(false);
            rvPassengerUnder12Details.setAdapter(passengerUnder12Adapter);
        } else {
            tvTitlePassengersUnder12.setVisibility(View.GONE);
        }

        if (passengersUnder2List != null) {
            tvTitlePassengersUnder2.setVisibility(View.VISIBLE);
            passengerUnder2Adapter = new PassengerBookingAdapter(this, passengersUnder2List);
            rvPassengerUnder2Details.setLayoutManager(new LinearLayoutManager(this));
            rvPassengerUnder2Details.addItemDecoration(createDividersForListItems());
            rvPassengerUnder2Details.setNestedScrollingEnabled(false);
            rvPassengerUnder2Details.setAdapter(passengerUnder2Adapter);
        } else {
            tvTitlePassengersUnder2.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a vertical divider from the item_divider drawable. If that resource resolves to null,
     * the decoration keeps its default drawable.
     */
    private DividerItemDecoration createDividersForListItems() {
        DividerItemDecoration itemDecorator = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable divider = ResourcesCompat.getDrawable(getResources(), R.drawable.item_divider, null);
        if (divider != null) {
            itemDecorator.setDrawable(divider);
        }
        return itemDecorator;
    }

    /**
     * Runs only after checkout has set flight. The outbound leg is read directly when the adapter
     * is built, so the checkout flight must carry one. The later null check only guards the
     * penalty text.
     */
    private void initOutboundFlightSegmentsList() {
        o_adapter = new FlightDetailItemAdapter(this, R.layout.layout_flightdetailitem,
                flight.getOutbound().getSegments());
        fd_o_list.setAdapter(o_adapter);
        // The height is set after the adapter so that setDynamicHeight has rows to measure.
        setDynamicHeight(fd_o_list);
        if (flight.getOutbound() != null && flight.getOutbound().getCancellationPenalty() != null) {
            tv_outbound_cancellation_penalty.setText(flight.getOutbound().getCancellationPenalty());
        }
    }

    private void initInboundFlightSegmentsList() {
        // One-way flights have no inbound segments, so the inbound list and its penalty text stay
        // empty.
        if (!flight.hasInboundSegments()) return;
        i_adapter = new FlightDetailItemAdapter(this, R.layout.layout_flightdetailitem,
                flight.getInbound().getSegments());
        fd_i_list.setAdapter(i_adapter);
        setDynamicHeight(fd_i_list);
        if (flight.getInbound() != null && flight.getInbound().getCancellationPenalty() != null) {
            tv_inbound_cancellation_penalty.setText(flight.getInbound().getCancellationPenalty());
        }
    }

    /**
     * Gson returns null for a null JSON string, so a missing extra leaves that list null rather
     * than empty.
     */
    private void getDataAboutPassengers() {
        Gson gson = new Gson();
        String passengersUnder2JSON = getIntent().getStringExtra(PASSENGERS_UNDER_2_LIST_KEY);
        String passengersUnder12JSON = getIntent().getStringExtra(PASSENGERS_UNDER_12_LIST_KEY);
        String passengersAbove12JSON = getIntent().getStringExtra(PASSENGERS_ABOVE_12_LIST_KEY);
        // The TypeToken keeps the generic type List<Passenger>, which type erasure would otherwise
        // lose. Gson fills a List with an ArrayList by default.
        this.passengersAbove12List = gson.fromJson(passengersAbove12JSON, new TypeToken<List<Passenger>>() {}.getType());
        this.passengersUnder12List = gson.fromJson(passengersUnder12JSON, new TypeToken<List<Passenger>>() {}.getType());
        this.passengersUnder2List = gson.fromJson(passengersUnder2JSON, new TypeToken<List<Passenger>>() {}.getType());
        setupPassengersData();
    }

    /**
     * Shows progress and starts the checkout call asynchronously. Retrofit on Android delivers the
     * callback on the main thread, so the handlers can touch views directly. The literal "6" is
     * also sent as client_country_id when booking.
     */
    private void getFlightCheckout() {
        showProgressDialog();
        RetrofitHelper.getInstance().getRetrofit().create(FlightsApi.class)
                .getFlightCheckout("YOUR_API_KEY", flightId, "6", "android")
                .enqueue(new Callback<FlightCheckoutResponse>() {
                    @Override
                    public void onResponse(Call<FlightCheckoutResponse> call, Response<FlightCheckoutResponse> response) {
                        hideProgressDialog();
                        // A body is present only for a successful HTTP status. Failures put their
                        // content in errorBody instead.
                        if (response.body() != null) {
                            handleFlightCheckoutResponse(response.body());
                        } else if (response.errorBody() != null) {
                            try {
                                String stringBody = response.errorBody().string();
                                // Expects an "errors" array of objects, each with a "detail"
                                // string, and joins the details one per line. For example, details
                                // A and B show "A\nB\n". Without an errors key, no dialog is shown
                                // and only the progress is hidden.
                                JSONObject json = new JSONObject(stringBody);
                                if (json.has("errors")) {
                                    JSONArray array = json.getJSONArray("errors");
                                    StringBuilder errors = new StringBuilder();
                                    for (int i = 0; i < array.length(); i++) {
                                        errors.append((array.getJSONObject(i).getString("detail"))).append("\n");
                                    }
                                    showErrorDialog(errors.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                showErrorDialog("Error");
                            }
                        } else {
                            showErrorDialog("Error");
                        }
                    }

                    @Override
                    public void onFailure(Call<FlightCheckoutResponse> call, Throwable t) {
                        hideProgressDialog();
                        t.printStackTrace();
                        showErrorDialog("Error");
                    }
                });
    }

    /**
     * Both data and its flight must be present. The invoice is read right away, so checkout data
     * with a flight must also carry an invoice. flight is assigned before the init methods because
     * they read it.
     */
    private void handleFlightCheckoutResponse(FlightCheckoutResponse response) {
        if (response.getData() != null && response.getData().getFlight() != null) {
            this.flight = response.getData().getFlight();
            this.invoice = response.getData().getInvoice();
            this.balance = this.invoice.getBalance();
            initOutboundFlightSegmentsList();
            initInboundFlightSegmentsList();
            setCheckout();
        } else {
            showErrorDialog("Error");
        }
    }

    /**
     * DecimalFormat "#,###" groups thousands and drops the fraction, rounding half-even. For
     * example, 12345.6 becomes "12,346", followed by a space and the mob_pts string.
     */
    private void setCheckout() {
        double pricePoints = invoice.getPriceInPoints();
        DecimalFormat myFormatter = new DecimalFormat("#,###");
        String output = String.format("%s " + getString(R.string.mob_pts), myFormatter.format(pricePoints));

        fbs_price.setText(output);
    }

    @OnClick(R.id.fbs_back_pic)
    public void onBackClick() {
        onBackPressed();
    }

    /**
     * With OTP on, the first tap sends a code. Later taps reopen the code dialog until the code is
     * confirmed, and only then book. With OTP off, a tap books directly. Taps are ignored while a
     * booking request runs.
     */
    @OnClick(R.id.fbs_confirm)
    public void onConfirmClick() {
        if (isRequestInProgress) return;
        if (BuildConfig.OTP_ENABLED) {
            if (!isOtpSent) {
                generateNewOtp();
            } else if (!isOtpConfirmed) {
                createEnterOtpDialog();
            } else {
                confirm();
            }
        } else {
            confirm();
        }
    }

    /**
     * Builds a dialog with one numeric field inside a vertical layout; setMargins takes pixels, so
     * the 20 px side margins do not scale with density. OK closes the dialog and checks the
     * entered text. The negative button requests a new code, and a successful send opens this
     * dialog again.
     */
    private void createEnterOtpDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(getString(R.string.otp_checking));
        alert.setMessage(getString(R.string.otp_dialog_text));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(20,0,20,0);
        EditText otpField = new EditText(this);
        otpField.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(otpField, params);
        alert.setView(layout);
        alert.setPositiveButton(getString(R.string.mob_ok), (dialog, whichButton) -> {
            dialog.cancel();
            checkOtp(otpField.getText().toString());
        });

        alert.setNegativeButton("Resend OTP", (dialog, whichButton) -> generateNewOtp());
        alert.show();
    }

    /**
     * On success it marks the code as sent and opens the entry dialog. On failure isOtpSent stays
     * false, so the next confirm tap tries sending again.
     */
    private void generateNewOtp() {
        Dialog_Help.getInstance().displayCustomProgress(this, "");
        OtpHelper.getInstance().sendOtp(new OtpHelper.SendOtpListener() {
            @Override
            public void onSuccess(String message) {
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
     * A valid code marks the OTP as confirmed and books at once, without another tap. An invalid
     * one leaves isOtpConfirmed false, so the next tap reopens the code dialog.
     */
    private void checkOtp(String otp) {
        Dialog_Help.getInstance().displayCustomProgress(this, "");
        OtpHelper.getInstance().checkOtp(otp, new OtpHelper.CheckOtpListener() {
            @Override
            public void onSuccess(String message) {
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
     * Books only when the flight price, parsed as a double, does not exceed the balance. For
     * example, a price of "15000" against a balance of 12000 shows the insufficient points
     * message, while an equal balance passes. A price string that is not numeric makes parseDouble
     * throw NumberFormatException.
     */
    private void confirm() {
        if (flight.getPriceInPoints() == null) {
            hideProgressDialog();
            showErrorDialog("Error");
            return;
        }
        if (Double.parseDouble(flight.getPriceInPoints())
                > balance) {
            hideProgressDialog();
            showErrorDialog(getString(R.string.insufficient_points_amount));
        } else {
            confirmFlight();
        }
    }

    /**
     * A null or empty message becomes the generic "Error". The dialog's button handler only
     * dismisses it.
     */
    private void showErrorDialog(String error) {
        if (error == null || error.equals("")) {
            error = "Error";
        }
        Dialog dialog = new Dialog(this);
        String finalError = error;
        Dialog_Help.displayCustomAlert(this, dialog,
                finalError,
                v -> dialog.dismiss(), null);
    }

    /**
     * Sends the booking with a fresh random UUID as the first argument on every call, and sets the
     * in-progress guard first so repeated taps are ignored.
     */
    private void confirmFlight() {
        isRequestInProgress = true;
        showProgressDialog();
        RetrofitHelper.getInstance().getRetrofit().create(FlightsApi.class)
                .confirmFlight(UUID.randomUUID().toString(), "YOUR_API_KEY", getParamsForFlightBooking())
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        hideProgressDialog();
                        // Both OTP flags are reset in every callback, success or failure, so any
                        // later attempt starts the OTP step over.
                        isOtpSent = false;
                        isOtpConfirmed = false;
                        // Only a body with status 200 counts as a booking response. Other outcomes
                        // go to the error branches.
                        if (response.body() != null && response.code() == 200) {
                            handleConfirmFlightResponse(response.body());
                        } else if(response.errorBody() != null) {
                            // ErrorParsingHelper turns the error body into the text shown in the
                            // dialog.
                            String message = ErrorParsingHelper.getInstance().parseErrors(response.errorBody());
                            showErrorDialog(message);
                        } else {
                            handleConfirmFlightError(response.body());
                        }
                        // Cleared only after the response is handled, so taps made while the
                        // result is processed are still ignored.
                        isRequestInProgress = false;
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        hideProgressDialog();
                        isOtpSent = false;
                        isOtpConfirmed = false;
                        isRequestInProgress = false;
                        // A network failure shows a short toast rather than the dialog used for
                        // server errors.
                        Toast.makeText(FlightBookingActivity.this,"Error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * A ResponseBody can be read only once, so it is read into a string here. The response must
     * hold a data.transaction object; getJSONObject throws JSONException when either part is
     * missing, and the catch below shows the toast.
     */
    private void handleConfirmFlightResponse(ResponseBody responseBody) {
        try {
            String jsonStartData = responseBody.string();
            JSONObject jsonObject = new JSONObject(jsonStartData);
            JSONObject transaction = jsonObject.getJSONObject("data").getJSONObject("transaction");
            if (transaction != null) {
                openFlightConfirmPage();
            } else {
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this,"Error", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Request code 1 starts the confirmation page. onActivityResult reacts only to result code 1,
     * whatever the request code.
     */
    private void openFlightConfirmPage() {
        Intent intent = new Intent(this, TravelConfirmActivity.class);
        intent.putExtra(TravelConfirmActivity.REDEMPTION_TYPE, TravelConfirmActivity.FLIGHT);
        startActivityForResult(intent, 1);
    }

    /**
     * Expects a top-level transaction object with a message string. Any parse failure or missing
     * part keeps the generic "Error" text.
     */
    private void handleConfirmFlightError(ResponseBody errorBody) {
        String message = "Error";
        try {
            if (errorBody != null) {
                JSONObject json = new JSONObject(errorBody.string());
                json = json.getJSONObject("transaction");
                message = json.getString("message");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds the flat booking map from intent extras, the invoice and the passenger groups. The
     * mobile number comes from the first adult, so passengersAbove12List must be non-null and hold
     * at least one passenger. The point and cash amounts are cast to int, which truncates: 1500.75
     * becomes 1500. Passenger keys carry their group and index, so putAll never overwrites a
     * top-level entry or another passenger's entry.
     */
    private HashMap<String, Object> getParamsForFlightBooking() {
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("id", this.flight.getId());
        requestData.put("title", getIntent().getStringExtra(FlightBookingActivity.USER_TITLE_KEY));
        requestData.put("first_name", getIntent().getStringExtra(FlightBookingActivity.USER_FIRST_NAME_KEY));
        requestData.put("last_name", getIntent().getStringExtra(FlightBookingActivity.USER_LAST_NAME_KEY));
        requestData.put("email", getIntent().getStringExtra(FlightBookingActivity.USER_EMAIL_KEY));
        requestData.put("gender", getIntent().getStringExtra(FlightBookingActivity.USER_GENDER_KEY));
        // The birth date extra goes through Utils.formatDate with the patterns dd-MM-yyyy and
        // yyyy-MM-dd, the same pair used for the passenger dates.
        requestData.put("birth_date", Utils.formatDate(
                "dd-MM-yyyy","yyyy-MM-dd",
                getIntent().getStringExtra(FlightBookingActivity.USER_BIRTH_DATE_KEY))
        );
        requestData.put("mobile", this.passengersAbove12List.get(0).getMobileNumber());

        requestData.put("pay_in_points", (int) this.invoice.getPayInPoints());
        requestData.put("pay_in_cash", (int) this.invoice.getPayInCash());
        requestData.put("client_country_id", "6");
        requestData.put("terms_accepted", 1);

        requestData.putAll(getAdultsPassengersData());
        requestData.putAll(getChildrenPassengersData());
        requestData.putAll(getInfantPassengersData());

        requestData.put("client_code", "android");
        return requestData;
    }

    /**
     * Adds one set of keys per adult, indexed from 0, so entries read passengers[adults][0][...],
     * passengers[adults][1][...] and so on. A null list adds nothing.
     */
    private HashMap<String, Object> getAdultsPassengersData() {
        HashMap<String, Object> adultsAboveData = new HashMap<>();
        if (this.passengersAbove12List != null) {
            for (int i = 0; i < this.passengersAbove12List.size(); i++) {
                Passenger passenger = this.passengersAbove12List.get(i);
                HashMap<String, Object> data = getPassengersData("adults", i, passenger);
                adultsAboveData.putAll(data);
            }
        }
        return adultsAboveData;
    }

    /**
     * Same scheme as the adults, under the children group.
     */
    private HashMap<String, Object> getChildrenPassengersData() {
        HashMap<String, Object> childrenData = new HashMap<>();
        if (this.passengersUnder12List != null) {
            for (int i = 0; i < this.passengersUnder12List.size(); i++) {
                Passenger passenger = this.passengersUnder12List.get(i);
                HashMap<String, Object> data = getPassengersData("children", i, passenger);
                childrenData.putAll(data);
            }
        }
        return childrenData;
    }

    /**
     * Same scheme as the adults, under the infants group.
     */
    private HashMap<String, Object> getInfantPassengersData() {
        HashMap<String, Object> infantPassengersData = new HashMap<>();
        if (this.passengersUnder2List != null) {
            for (int i = 0; i < this.passengersUnder2List.size(); i++) {
                Passenger passenger = this.passengersUnder2List.get(i);
                HashMap<String, Object> data = getPassengersData("infants", i, passenger);
                infantPassengersData.putAll(data);
            }
        }
        return infantPassengersData;
    }

    /**
     * Builds keys of the form passengers[type][index][field]. For example, the second child's
     * first name goes under passengers[children][1][first_name]. A null field adds no key, and an
     * empty mobile number or mobile code is skipped as well.
     */
    private HashMap<String, Object> getPassengersData(String type, int index, Passenger passenger) {
        HashMap<String, Object> passengerData = new HashMap<>();
        String basePath = "passengers";
        String path = basePath + "[" + type + "][" + index + "]";
        if (passenger.getTitle() != null) {
            passengerData.put(path + "[title]", passenger.getTitle());
        }
        if (passenger.getFirstName() != null) {
            passengerData.put(path + "[first_name]", passenger.getFirstName());
        }
        if (passenger.getLastName() != null) {
            passengerData.put(path + "[last_name]", passenger.getLastName());
        }
        if (passenger.getGender() != null) {
            // Any gender other than the label for male is sent as "f". A null gender sends no
            // gender key at all.
            String genderCode = passenger.getGender().equals(getString(R.string.gender_male))
                    ? "m"
                    : "f";
            passengerData.put(path + "[gender]", genderCode);
        }

        if (passenger.getDateOfBirth() != null) {
            passengerData.put(
                    path + "[birth_date]",
                    Utils.formatDate(
                            "dd-MM-yyyy",
                            "yyyy-MM-dd",
                            passenger.getDateOfBirth()
                    )
            );
        }
        // The null check is on the nationality, but the value sent is its alpha-2 code.
        if (passenger.getPassportNationality() != null) {
            passengerData.put(path + "[nationality]", passenger.getPassportNationalityAlpha2Code());
        }
        if (passenger.getPassportExpiryDate() != null) {
            passengerData.put(
                    path + "[passport_expiry_date]",
                    Utils.formatDate(
                            "dd-MM-yyyy",
                            "yyyy-MM-dd",
                            passenger.getPassportExpiryDate()
                    )
            );
        }
        if (passenger.getPassportCity() != null) {
            passengerData.put(path + "[city]", passenger.getPassportCity());
        }
        if (passenger.getPassportIssuanceDate() != null) {
            passengerData.put(
                    path + "[passport_issue_date]",
                    Utils.formatDate(
                    "dd-MM-yyyy",
                    "yyyy-MM-dd",
                    passenger.getPassportIssuanceDate())
            );
        }
        if (passenger.getPassportNumber() != null) {
            passengerData.put(path + "[passport_number]", passenger.getPassportNumber());
        }

        if (passenger.getMobileNumber() != null && !passenger.getMobileNumber().equals("")) {
            passengerData.put(path + "[mobile]", passenger.getMobileNumber());
        }
        if (passenger.getMobileCode() != null && !passenger.getMobileCode().equals("")) {
            passengerData.put(path + "[mobile_code]", passenger.getMobileCode());
        }


        return passengerData;
    }

    /**
     * Result code 1 from the confirmation page is passed back to this screen's caller, and the
     * screen closes. Any other result leaves the booking summary open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}
