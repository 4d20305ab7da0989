/*
 * Shows one rental car fetched by id. onCreate reads the "car_id" extra, and getCar requests that
 * car asynchronously. Only after the response parses does the callback set the shared car field
 * and run setCarDetails, setBookingDetails and initMap in that order, so all three assume car is
 * non-null. The booking details derive both display strings and a day count from the same
 * "yyyy-MM-dd HH:mm:ss" pick-up and return strings. Every failure path ends in showMessage's error
 * dialog, and the book button forwards the same id to DetailActivity.
 */
package com.welderio.travel_module_new.cars_ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderio.bluepontsmodule.R;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Font_Help;
import com.selvizo.fnbrewards.Helpers.Language_Help;
import com.welderio.common.api.CarsApi;
import com.welderio.common.api.RetrofitHelper;
import com.welderio.travel_module_new.DateUtils;
import com.welderio.travel_module_new.Utils;
import com.welderio.travel_module_new.models.Car;
import com.welderio.travel_module_new.models.GetCarResponse;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarDetailActivity extends FragmentActivity implements LocationListener {
    public CarDetailActivity() {
    }

    @BindView(2131427779)
    TextView title;
    @BindView(2131427760)
    TextView subtitle;
    @BindView(2131427405)
    ImageView car_image;
    @BindView(2131427406)
    TextView price;
    @BindView(2131427412)
    TextView doors;
    @BindView(2131427413)
    TextView seats;
    @BindView(2131427410)
    TextView ac;
    @BindView(2131427411)
    TextView auto;
    @BindView(2131427399)
    ImageView iv_ac;
    @BindView(2131427697)
    TextView tv_pick_up_date;
    @BindView(2131427698)
    TextView tv_pick_up_time;
    @BindView(2131427464)
    TextView tv_drop_off_date;
    @BindView(2131427465)
    TextView tv_drop_off_time;
    @BindView(2131427403)
    Button btn_book;
    @BindView(2131427784)
    TextView tot_days;
    @BindView(2131427400)
    TextView cd_address;
    @BindView(2131427402)
    ImageView cd_back_pic;

    /**
     * Assigned only inside the getMapAsync callback, so it stays null until the map is ready.
     */
    private GoogleMap g_Map;
    /**
     * Kept from the launching intent so openPersonalDetailsScreen can forward the same id onward.
     */
    private String carId;
    /**
     * Set by getCar's response callback just before the display methods run; null until the
     * request succeeds.
     */
    private Car car;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cardetail);
        ButterKnife.bind(this);
        Font_Help.setupFont(findViewById(R.id.car_details_main));
        // getStringExtra gives null when the launcher put no "car_id", and that null is sent in
        // the request as-is.
        carId = getIntent().getStringExtra("car_id");
        getCar(carId);
        Utils.setGravity(Language_Help.isDefault(this), title, subtitle);
    }

    private void getCar(String carId) {
        // Both callbacks dismiss this progress dialog first, so it closes whether the request
        // succeeds or fails.
        Dialog_Help.getInstance().displayCustomProgress(this, getString(R.string.mob_loading));
        // When Language_Help.isDefault is true the request asks for "en"; any other answer asks
        // for "ar".
        String lang = Language_Help.isDefault(this) ? "en" : "ar";
        RetrofitHelper.getInstance().getRetrofit()
                .create(CarsApi.class)
                .getCar("YOUR_API_KEY", carId, lang, "6")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        Dialog_Help.getInstance().dismiss();

                        // Retrofit leaves the body null for non-2xx responses, so those go
                        // straight to the error dialog.
                        if (response.body() != null) {
                            Gson gson = new Gson();
                            try {
                                // The response body is read into a String once and handed to Gson.
                                // Exceptions from reading, parsing, a missing data or car object,
                                // or the display methods below all land in the catch, so a partly
                                // filled screen can still end with the error dialog.
                                GetCarResponse carResponse = gson.fromJson(response.body().string(),
                                        new TypeToken<GetCarResponse>() {
                                        }.getType());

                                // Must be stored before the three calls below, because each of
                                // them reads the field rather than taking a parameter.
                                car = carResponse.getData().getCar();
                                setCarDetails();
                                setBookingDetails();
                                // Runs last and only registers the map callback; the coordinate
                                // parsing happens later, outside this try, which is why initMap
                                // has its own catch.
                                initMap();
                            } catch (Exception e) {
                                e.printStackTrace();
                                showMessage("Error");
                            }
                        } else {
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

    private void setCarDetails() {
        title.setText(car.getName());
        doors.setText(car.getDoorCount());
        seats.setText(car.getPassengerQuantity());
        auto.setText(car.getTransmissionType());
        price.setText(getFormattedCarPrice());
        setCarAirConditioning();
        Picasso.get().load(car.getImage()).into(car_image);
    }

    private void setCarAirConditioning() {
        // Only the exact string "1" shows the label. Any other value, such as "0", hides both the
        // text and its icon. A null value throws here and reaches getCar's catch.
        if (car.getAirCondition().equals("1")) {
            ac.setText("A/C");
        } else {
            ac.setVisibility(View.GONE);
            iv_ac.setVisibility(View.GONE);
        }
    }

    private String getFormattedCarPrice() {
        // The price arrives as a string. "#,###" groups thousands and drops decimals with
        // rounding, so "12500.6" shows as "12,501". A non-numeric string throws and ends in
        // getCar's error dialog.
        double myDouble = Double.parseDouble(car.getPriceInPoints());
        DecimalFormat myFormatter = new DecimalFormat("#,###");
        return myFormatter.format(myDouble);
    }

    private void setPickUpDate() {
        Date date = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", car.getPickupDatetime());
        String formattedDate = DateUtils.formatDate("EEE, dd MMM yyyy", date);
        // "hh:mm a" gives a 12-hour time with a marker, so a stored 14:30:00 shows as "02:30 PM".
        String formattedTime = DateUtils.formatDate("hh:mm a", date);

        tv_pick_up_date.setText(formattedDate);
        tv_pick_up_time.setText(formattedTime);
    }

    private void setDropOffDate() {
        // Mirrors setPickUpDate, using the return datetime and the drop-off views.
        Date date = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", car.getReturnDatetime());
        String formattedDate = DateUtils.formatDate("EEE, dd MMM yyyy", date);
        String formattedTime = DateUtils.formatDate("hh:mm a", date);

        tv_drop_off_date.setText(formattedDate);
        tv_drop_off_time.setText(formattedTime);
    }

    private void setDifferenceBetweenDates() {
        // The strings are parsed again here rather than reused from the two setters, so all three
        // must agree on the server format.
        Date pickUpDate = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", car.getPickupDatetime());
        Date dropOffDate = DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", car.getReturnDatetime());
        // Each begun 24 hours counts as a day.
        int days = pickUpDate == null || dropOffDate == null ? 0
                : (int) ((dropOffDate.getTime() - pickUpDate.getTime() + (1000*60*60*24) - 1) / (1000*60*60*24));
        // a same-day rental still counts as one day
        if (days == 0) {
            days = 1;
        }
        tot_days.setText(String.valueOf(days));
    }

    private void setBookingDetails() {
        setPickUpDate();
        setDropOffDate();
        setDifferenceBetweenDates();
        // Shows whatever toString returns for the pick-up address; a null address throws and ends
        // in getCar's catch.
        cd_address.setText(car.getPickUpAddress().toString());
    }

    /**
     * Invoked through the debounced listener that CarDetailActivity_ViewBinding attaches to the
     * book button.
     */
    @OnClick(2131427403)
    public void onBtnBookClick() {
        openPersonalDetailsScreen();
    }

    @OnClick(2131427402)
    public void onBackBtnClick() {
        onBackPressed();
    }

    private void openPersonalDetailsScreen() {
        // Only the id is forwarded, under the same "car_id" key, not the parsed Car.
        Intent i = new Intent(CarDetailActivity.this, DetailActivity.class);
        i.putExtra("car_id", carId);
        startActivity(i);
    }

    private void initMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.cd_the_map);
        // The lambda parameter shadows the field, which is why the body writes through this.g_Map.
        mapFragment.getMapAsync(g_Map -> {
            this.g_Map = g_Map;
            // Clearing first removes any earlier marker, so a repeated call leaves a single pin.
            this.g_Map.clear();

            // The my-location layer is enabled when either fine or coarse location is granted; no
            // permission is requested here.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                this.g_Map.setMyLocationEnabled(true);

            // This Location only carries the coordinates and bearing into the camera update. A new
            // Location has bearing 0, so the camera faces north.
            Location locationA = new Location("");
            // The coordinates must be "lat,lng", for example "25.2,55.3". Any other value is
            // caught here and shows the error dialog, since the response callback cannot catch it.
            double latitude;
            double longitude;
            try {
                String[] coordinates = car.getPickupCoordinates().split(",");
                latitude = Double.parseDouble(coordinates[0]);
                longitude = Double.parseDouble(coordinates[1]);
            } catch (Exception e) {
                e.printStackTrace();
                showMessage("Error");
                // Returning here skips both the marker and the camera move, leaving the map at its
                // default view.
                return;
            }
            locationA.setLatitude(latitude);
            locationA.setLongitude(longitude);

            MarkerOptions users = new MarkerOptions();
            users.position(new LatLng(latitude, longitude));
            users.title("Supplier Location");
            users.icon(BitmapDescriptorFactory.fromResource(R.drawable.new_pin));
            this.g_Map.addMarker(users);

            onLocationChanged(locationA);

            // Zoom 18 with a 70-degree tilt gives a close, angled view centred on the pin just
            // placed.
            CameraUpdate center =
                    CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                            .target(new LatLng(locationA.getLatitude(),
                                    locationA.getLongitude()))
                            .zoom(18)
                            .bearing(locationA.getBearing())
                            .tilt(70)
                            .build());

            this.g_Map.animateCamera(center);
        });
    }

    @Override
    public void onLocationChanged(Location arg0) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
    /**
     * Each call builds a new Dialog, and the click handler passed along dismisses that same
     * instance.
     */
    private void showMessage(String message) {
        Dialog simpleDialog = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, simpleDialog, message, v -> {
            simpleDialog.dismiss();
        }, null);
    }
}
