/*
 * Shows a map of stores, using a chain of asynchronous steps that starts when the map is ready.
 * The map callback may centre on the device location. populatePartners then fetches partners, and
 * handlePartnersResponse fills the partner map and calls populateStores. The stores response is
 * parsed and drawn as markers. The map, bounds builder, partner map, store list and location are
 * fields shared by these steps, and each step relies on the earlier ones having set them. A
 * partner id in the intent switches from nearby stores to one partner's stores, and one loading
 * dialog spans both requests.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;

import com.selvizo.fnbrewards.Database.partners;
import com.selvizo.fnbrewards.Database.stores;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.ImageLoader_Help;
import com.selvizo.fnbrewards.Helpers.Location_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.Sync.Gson_Sync;
import com.selvizo.fnbrewards.api.MainRetrofitHelper;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements LocationListener, but the position actually used is read once in the map callback
 * rather than through these callbacks.
 */
public class NearbyActivity extends FragmentActivity implements LocationListener {

    private static final String TAG = NearbyActivity.class.getSimpleName();
    /**
     * Intent extra key: when the starting intent carries a partner id under it, only that
     * partner's stores are requested and drawn; otherwise nearby stores are.
     */
    public static final String PARTNERID = NearbyActivity.class.getName() + ".PARTNERID";
    private GoogleMap googleMapObject;
    /**
     * Collects the user location, when known, and every store coordinate, so the final camera move
     * in parseStoresResponse fits all of them; a fresh builder is made each time the map becomes
     * ready.
     */
    private LatLngBounds.Builder bc;
    /**
     * Maps a partner id string to its partner; it is filled in handlePartnersResponse before
     * populateStores runs, so marker titles and filtering can look partners up.
     */
    private HashMap<String,partners> hashmapPartners;
    private ArrayList<stores> arrayListStores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_nearby);
        initMap();
        // The map loads asynchronously, so this request chain is started from the map callback,
        // once googleMapObject and the location are set.
    }

    /**
     * Stays null without location permission or if Location_Help throws; populateStores then sends
     * 0.0 for both coordinates.
     */
    private Location location=null;

    private void initMap() {
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.the_map);
        // Both the permission-denied path and the normal path end in populatePartners, so the
        // request chain starts from here once the map exists.
        mapFragment.getMapAsync(googleMap -> {
            googleMapObject = googleMap;

            bc = new LatLngBounds.Builder();
            try {
                // Only when neither fine nor coarse location is granted does it skip the
                // my-location layer and the camera move, going straight to the partner request.
                if (ActivityCompat.checkSelfPermission(NearbyActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(NearbyActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    populatePartners();
                    return;
                } else {
                    googleMapObject.setMyLocationEnabled(true);

                    // An exception here is caught below and leaves location null, so the map is
                    // simply not centred.
                    location = new Location_Help(NearbyActivity.this).getLocation();


                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (location != null) {
                onLocationChanged(location);
                // Close, tilted view facing the device bearing: zoom 18, tilt 70 degrees; the
                // bounds fit after the stores load replaces it.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(location.getLatitude(),
                                location.getLongitude())).zoom(18).bearing(location.getBearing())
                        .tilt(70).build();
                // Adding the user point means the later bounds fit covers both the user and the
                // stores.
                bc.include(new LatLng(location.getLatitude(),
                        location.getLongitude()));
                CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
                googleMapObject.animateCamera(cameraUpdate);
            }
            populatePartners();
        });
    }

    public void populateStores() {

        Call<ResponseBody> call;
        // Without a partner id it asks the nearby endpoint with partner_id "2020" and the user's
        // coordinates; with one it asks for that partner's stores only.
        if(getIntent().getStringExtra(PARTNERID)==null){
            HashMap<String, Object> header = new HashMap<>();
            header.put("partner_id", "2020");
            // With no location both coordinates go as 0.0, since the int 0 is promoted to double
            // in the conditional.
            header.put("userlat", location != null ? location.getLatitude() : 0);
            header.put("userlon", location != null ? location.getLongitude() : 0);

            call = MainRetrofitHelper.getInstance().getApi().getStoresNearBy("YOUR_API_KEY", header);
        } else {
            call = MainRetrofitHelper.getInstance().getApi().getPartnerStores("YOUR_API_KEY",getIntent().getStringExtra(PARTNERID));
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Hiding first ends the loading dialog shown in populatePartners whatever the
                // outcome.
                hideLoadingDialog();
                // Needs both a body and HTTP 200; anything else, including exceptions thrown from
                // parseStoresResponse, ends in the generic alert.
                if (response.body() != null && response.code() == 200) {
                    try {
                        parseStoresResponse(response.body());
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
                hideLoadingDialog();
                t.printStackTrace();
                showMessage("Error");
            }
        });
    }


    private void parseStoresResponse(ResponseBody response) throws Exception {
        // Reads the whole body once; a missing "stores" key throws up to onResponse, which shows
        // the error alert.
        JSONObject jsonObjectResult = new JSONObject(response.string());

        JSONArray jsonArray = jsonObjectResult.getJSONArray("stores");
        Gson gson = Gson_Sync.buildGetGson();
        arrayListStores = gson.fromJson(jsonArray.toString(), new TypeToken<List<stores>>() {
        }.getType());

        if (googleMapObject != null) {
            // Removes earlier markers before drawing the current list; permission is checked again
            // because setMyLocationEnabled requires it.
            googleMapObject.clear();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without location permission the my-location layer stays off; markers are still drawn.
            } else {
                googleMapObject.setMyLocationEnabled(true);
            }
            addStoresMarkers();
            try {
                // LatLngBounds.Builder.build throws when no point was included, e.g. no location
                // and no store with coordinates; that is caught and the camera stays put. The 10
                // is padding in pixels around the bounds.
                googleMapObject.animateCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), 10));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    private void addStoresMarkers() {
        // Stores missing lat or lng are skipped; a non-numeric coordinate throws
        // NumberFormatException up through parseStoresResponse.
        for (int i = 0; i < arrayListStores.size(); i++) {
            MarkerOptions markerOptions = new MarkerOptions();
            stores object = arrayListStores.get(i);
            if(object.getLng()!=null && object.getLat()!=null) {
                double lat = Double.parseDouble(object.getLat());
                double lng = Double.parseDouble(object.getLng());
                String storeName = object.getName();

                LatLng latLng = new LatLng(lat, lng);
                // The point joins the bounds before the filter below, so a store that is not drawn
                // still widens the camera fit.
                bc.include(latLng);
                markerOptions.position(latLng);
                // Partner name, or "FNB" when the partner is unknown, followed by the store name
                // in brackets: partner "Grill" with store "Central" gives "Grill(Central)".
                markerOptions.title((hashmapPartners.containsKey(object.getPartner_id())
                        ? hashmapPartners.get(object.getPartner_id()).getName() : "FNB")+"("+storeName+")");
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.new_pin));
                // Nearby mode draws stores of known partners, plus those of partner "2020" even if
                // it is missing from the map; partner mode draws only stores whose partner id
                // equals the extra.
                if (getIntent().getStringExtra(PARTNERID) == null) {
                    if (hashmapPartners.containsKey(object.getPartner_id())) {
                        googleMapObject.addMarker(markerOptions);
                    } else {
                        if (object.getPartner_id().equals("2020")) {
                            googleMapObject.addMarker(markerOptions);
                        }
                    }
                } else {
                    if (object.getPartner_id().equals(getIntent().getStringExtra(PARTNERID))) {
                        googleMapObject.addMarker(markerOptions);
                    }
                }
            }
        }
    }

    /**
     * First network step: a readable body goes to handlePartnersResponse, which always continues
     * to populateStores.
     */
    public void populatePartners() {

        // The dialog is hidden by the stores callbacks or by a partners failure, so it stays up
        // until the stores request ends.
        showLoadingDialog();
        MainRetrofitHelper.getInstance().getApi().populatePartners("YOUR_API_KEY", "2020").enqueue(new
                Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit gives a null body for non-2xx responses, so this else also
                        // covers HTTP errors.
                        if (response.body() != null ) {
                            try {
                                handlePartnersResponse(response.body().string());
                            } catch (IOException e) {
                                // On a read failure the stores request is never made.
                                e.printStackTrace();
                                hideLoadingDialog();
                                showMessage("Error");
                            }
                        }else{
                        hideLoadingDialog();
                        showMessage("Error");
                    }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                        hideLoadingDialog();
                        showMessage("Error");
                    }

                });


    }

    private void showLoadingDialog() {
        Dialog_Help loadingDialog = Dialog_Help.getInstance();
        loadingDialog.displayCustomProgress(this, "Loading...");
    }

    private void hideLoadingDialog() {
        Dialog_Help loadingDialog = Dialog_Help.getInstance();
        loadingDialog.dismiss();
    }

    private void showMessage(String message) {
        // A new Dialog is made on each call, and its button handler dismisses that same dialog.
        final Dialog dialog = new Dialog(this);
        Dialog_Help.displayCustomAlert(this, dialog, message, v -> dialog.dismiss(), null);
    }

    private void handlePartnersResponse(String response) {
        // A new map on each call, so partners from an earlier response are dropped; parse errors
        // are swallowed and can leave it partly or fully empty.
        hashmapPartners = new HashMap<String, partners>();
        try {
            JSONObject jsonObjectResult = new JSONObject(response);
            JSONObject jsonObjectData = jsonObjectResult.getJSONObject("results");
            JSONArray jsonArray = jsonObjectData.getJSONArray("data");


            Gson gson = Gson_Sync.buildGetGson();
            ArrayList<partners> partnersList = gson.fromJson(jsonArray.toString(), new TypeToken<List<partners>>() {
            }.getType());

            for (int i = 0; i < partnersList.size(); i++) {

                // Keys use String.valueOf so they match the string partner ids on stores, e.g. id
                // 7 becomes "7".
                hashmapPartners.put(String.valueOf(partnersList.get(i).getId()), partnersList.get(i));

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, so a bad partner payload still loads stores, with "FNB" titles and,
        // in nearby mode, only partner "2020" drawn.
        populateStores();
    }

    public ImageLoader_Help getApp() {
        // Throws ClassCastException if the application object is not an ImageLoader_Help.
        return (ImageLoader_Help) getApplication();
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Logs each touch, key or trackball interaction with this activity, using its toString.
        Log.d(TAG, "User interaction to " + toString());
    }

}
