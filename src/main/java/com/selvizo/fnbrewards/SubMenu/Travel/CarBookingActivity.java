/*
 * Shows a summary of one selected rental car and, on confirmation, places a points redemption for
 * it through the travel API. onCreate fills the screen from static state that must be set before
 * launch: the car, plus a string of dates and times joined by '##'. It also looks up the signed-in
 * user. The confirm button passes that user's id to confirmBooking, which builds the request body,
 * sends it asynchronously and hands a successful response to handlePlacingTransactionResponse. A
 * confirmed transaction opens the travel confirmation screen, and a result code of 24 from it is
 * passed back to this activity's caller.
 */
package com.selvizo.fnbrewards.SubMenu.Travel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderio.common.api.RetrofitHelper;
import com.welderio.travel_module.TravelConfirmActivity;
import com.selvizo.fnbrewards.Database.cars;
import com.selvizo.fnbrewards.Database.users;
import com.selvizo.fnbrewards.Database.usersDao;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Font_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.OrderSummaryActivity;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarBookingActivity extends Activity {
    @BindView(R.id.cbs_name)
    TextView cbs_name;
    @BindView(R.id.cbs_address_1)
    TextView cbs_address_1;
    @BindView(R.id.cbs_address_2)
    TextView cbs_address_2;
    @BindView(R.id.cbs_address_3)
    TextView cbs_address_3;
    @BindView(R.id.cbs_email)
    TextView cbs_email;
    @BindView(R.id.cbs_mobile)
    TextView cbs_mobile;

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
     * This is an intent extra key, built from OrderSummaryActivity's class name; onCreate reads
     * the customer name shown at the top under it.
     */
    public final static String DETAILS = OrderSummaryActivity.class.getName()
            + ".DETAILS";

    public final static String ADD1 = OrderSummaryActivity.class.getName()
            + ".ADD1";

    public final static String ADD2 = OrderSummaryActivity.class.getName()
            + ".ADD2";

    /**
     * Read by onCreate and getParamsForCarRedemption; it must hold at least four parts separated
     * by '##'.
     */
    public static String theArguments;
    public static JSONArray match;

    public static int index;

    /**
     * The car being booked. It must be non-null before onCreate, which reads its image, title,
     * locations and price.
     */
    public static cars car;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is requested before setContentView because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_carbooking);
        Font_Help.setupFont(findViewById(R.id.car_booking_summary));
        // Binding must follow setContentView; every view field used below is null until this call.
        ButterKnife.bind(this);

        Picasso.get().load(car.getImageUrl()).into(cbs_iv_car_image);
        cbs_back_pic.setOnClickListener(view-> CarBookingActivity.this.onBackPressed());
        cbs_vehicle.setText(String.format("%s", car.getTitle()));
        // theArguments holds "pickupDate##pickupTime##dropoffDate##dropoffTime"
        String[] dates = theArguments.split("##");
        cbs_pick_up.setText(String.format("%s", car.getPick_locName()));
        // For 'd1##t1##d2##t2' this shows 'd1 t1' for pick-up and 'd2 t2' for drop-off. With fewer
        // than four parts, the index lookups throw here.
        cbs_pick_up_date.setText(String.format("%s %s", dates[0], dates[1]));
        cbs_drop_off.setText(String.format("%s", car.getDrop_locName()));
        cbs_drop_off_date.setText(String.format("%s %s", dates[2], dates[3]));

        // The price string must parse as a number or onCreate throws. The pattern groups thousands
        // and drops decimals, so 12500.6 shows as '12,501 Pts' in an English locale.
        double price = Double.parseDouble(car.getPrice());
        DecimalFormat df = new DecimalFormat("#,###");
        cbs_price.setText(String.format("%s Pts", df.format(price)));

        // The address, phone and email rows stay hidden; only the name from the intent identifies
        // the customer.
        cbs_address_1.setVisibility(View.GONE);
        cbs_address_2.setVisibility(View.GONE);
        cbs_address_3.setVisibility(View.GONE);
        cbs_mobile.setVisibility(View.GONE);
        cbs_email.setVisibility(View.GONE);

        // The stored credential must be a numeric user id. unique() returns the single matching
        // row or null, and a null user fails only later, when confirm is tapped.
        Long aLong = Long.valueOf(Sign_Sync.getCurrentCredential(this));
        users mUsers = Sign_Sync.getInstance(this)
                .getDaoSession()
                .getUsersDao()
                .queryBuilder()
                .where(usersDao.Properties.Id.eq(aLong))
                .unique();

        String name = getIntent().getStringExtra(DETAILS);

        cbs_name.setText(name);

        cbs_confirm.setOnClickListener(view ->{
            String userId ;
            // The id comes from the user row loaded in onCreate, not from a fresh lookup at tap
            // time.
            userId = String.valueOf(mUsers.getId());
          confirmBooking(userId);
        });
    }

    private void confirmBooking(String userId) {
        // A null map means the request body could not be built, so the user sees an error and no
        // request is sent.
        HashMap<String, Object> params = getParamsForCarRedemption();
        if (params == null) {
            showMessage("Error");
            return;
        }
        // Both callbacks dismiss this progress dialog, so every path after enqueue closes it.
        Dialog_Help.getInstance().displayCustomProgress(CarBookingActivity.this, "");
        RetrofitHelper.getInstance()
                .getApi()
                .placeTravelTransaction(userId, "YOUR_API_KEY", params)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Dialog_Help.getInstance().dismiss();
                        // Only an HTTP 200 with a body moves on to parsing, where the
                        // transaction's own status is checked; any other response shows the
                        // generic error.
                        if (response.body() != null && response.code() == 200) {
                            handlePlacingTransactionResponse(response.body());
                        } else {
                            showMessage("Error");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network errors, timeouts and cancellations arrive here with no response
                        // at all.
                        Dialog_Help.getInstance().dismiss();
                        t.printStackTrace();
                        showMessage("Error!");
                    }
                });

    }

    private HashMap<String, Object> getParamsForCarRedemption() {
        // The car's price string is sent unchanged as the points to redeem.
        String points = car.getPrice();
        HashMap<String, Object> paramsData = new HashMap<>();
        // These identifiers and labels are the same on every car redemption, whatever car was
        // selected.
        paramsData.put("store_id", "4985");
        paramsData.put("POS_id", "1003");
        paramsData.put("partner_id", "2020");
        paramsData.put("points", points);
        paramsData.put("source", "MobileApp");
        paramsData.put("reference", "BLU Travel - Car");
        paramsData.put("cabinclass", "Economy");
        paramsData.put("travel_type", "Car");
        // If any nested key is missing, null is returned and no request is sent.
        try {
            JSONObject noteObject = new JSONObject();
            // A date string with fewer than four parts also lands in the catch below, making the
            // whole result null.
            String[] myRange = theArguments.split("##");

            noteObject.put("vehicleId", car.getCar_i().getJSONObject("Vehicle").getJSONObject("@attributes").getString("id"));
            noteObject.put("img", car.getImageUrl());
            noteObject.put("pickup", String.format("%s %s", myRange[0], myRange[1]));
            noteObject.put("dropoff", String.format("%s %s", myRange[2], myRange[3]));
            // Country and city come from CarActivity's static codes and are reused unchanged for
            // the drop-off fields below.
            noteObject.put("pickup_country", CarActivity.countryCode);
            noteObject.put("pickup_city", CarActivity.cityCode);
            noteObject.put("pickup_location", car.getCar_i().getJSONObject("Route").getJSONObject("PickUp").getJSONObject("Location").getJSONObject("@attributes").getString("id"));
            noteObject.put("pickup_location_name", car.getPick_locName());
            noteObject.put("dropoff_location_name", car.getDrop_locName());
            noteObject.put("vehicle", car.getCar_i().getJSONObject("Vehicle").getString("Name"));
            noteObject.put("dropoff_country", CarActivity.countryCode);
            noteObject.put("dropoff_city", CarActivity.cityCode);
            // The drop-off location is read from the Route's DropOff node.
            noteObject.put("dropoff_location", car.getCar_i().getJSONObject("Route").getJSONObject("DropOff").getJSONObject("Location").getJSONObject("@attributes").getString("id"));

            // The note travels as a JSON string inside the map, not as a nested object.
            paramsData.put("note", noteObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return paramsData;
    }

    private void handlePlacingTransactionResponse(ResponseBody body) {
        try {
            // string() consumes the body, so it can be read only once. The JSON must contain a
            // transaction object whose integer status decides the outcome.
            String bodyString = body.string();
            JSONObject result = new JSONObject(bodyString);
            JSONObject transaction = result.getJSONObject("transaction");
            int status = transaction.getInt("status");
            // A status of 200 inside the body is needed on top of the HTTP 200 checked in
            // onResponse. Otherwise the server's message is shown, and if that message is missing
            // the catch shows 'Error'.
            if (status == 200) {
                openConfirmPage();
            } else {
                String message = transaction.getString("message");
                showMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showMessage("Error");
        }
    }

    private void showMessage(String message) {
        // A new dialog is created for each message, and its button handler dismisses that same
        // dialog.
        Dialog dialog = new Dialog(CarBookingActivity.this);
        Dialog_Help.displayCustomAlert(CarBookingActivity.this, dialog, message, v -> dialog.dismiss(), null);
    }

    private void openConfirmPage() {
        Intent intent = new Intent(this, TravelConfirmActivity.class);
        intent.putExtra(TravelConfirmActivity.REDEMPTION_TYPE, TravelConfirmActivity.CAR);
        // onActivityResult does not check request code 1; it reacts only to the result code.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 24 from the confirmation screen is forwarded to this activity's caller and closes
        // this screen. Any other result, including a back press, leaves the summary open.
        if (resultCode == 24) {
            setResult(24);
            finish();
        }
    }
}
