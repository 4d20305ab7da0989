/*
 * Shows one rental car picked from the search results: its specs, price, pickup and dropoff times,
 * rental day count and supplier address, plus a map pin at the supplier's coordinates. The car,
 * the raw argument string and the address are read from static fields, so the caller must set them
 * before the activity is created. onCreate parses the pickup and dropoff entries into a six-field
 * "##" string for display. The Book button sends that same string onward unless the signed-in user
 * is suspended. A result code of 24 from the started screen closes this one with the same code.
 */
package com.selvizo.fnbrewards.SubMenu.Travel;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.fnbrewards.Database.cars;
import com.selvizo.fnbrewards.Database.users;
import com.selvizo.fnbrewards.Database.usersDao;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.Font_Help;
import com.selvizo.fnbrewards.Helpers.ImageLoader_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.Sync.Sign_Sync;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The LocationListener callbacks are empty; onLocationChanged is only called once by hand from the
 * map callback.
 */
public class CarDetailActivity extends FragmentActivity implements LocationListener  {

    private ImageView car_image;

    private TextView title;
    private TextView doors;
    private TextView seats;
    private TextView auto;
    private TextView ac;
    private TextView price;

    private TextView pu_date;
    private TextView pu_time;
    private TextView do_date;
    private TextView do_time;
    private TextView tot_days;
    private TextView cd_address;
    private TextView pricePday;

    private Button cd_book;

    /**
     * Static handoff from the launching screen; it becomes the sixth display field.
     */
    public static String address;

    private GoogleMap g_Map;

    private ImageView cd_back_pic;
    private ImageView iv_ac;

    /**
     * Static handoff; init dereferences it without a null check, so it must be set before launch.
     */
    public static cars car;
    /**
     * Written by CarSearchResultActivity.calcDuration as a fractional day count, or 1.0 when a
     * time is missing.
     */
    public static double theDuration;
    /**
     * Entries separated by "##", each "key#value"; the pickuptime and dropofftime values hold a
     * slash date, one space, then a clock time with AM/PM.
     */
    public static String theArguments;

    private users user;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        setContentView(R.layout.activity_cardetail);

        Font_Help.setupFont(findViewById(R.id.car_details_main));

        init();

        // Each entry splits on "#", so an entry with no "#" would make tmp[1] throw; only the two
        // time keys are used here.
        String[] args = theArguments.split("##");
        String str = "";
        String str2 = "";
        String str3 = "";
        String str4 = "";
        Date pTime = null;
        Date dTime = null;
        long days = 0;

        String add = address;
        SimpleDateFormat dformat = new SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.ENGLISH);

        for(int i=0; i<args.length; i++){
            String[] tmp = args[i].split("#");

            if (tmp[0].equals("pickuptime")){
                // Date part up to the first space; a value without a space makes substring throw
                // StringIndexOutOfBoundsException.
                str2 = tmp[1].substring(0, tmp[1].indexOf(' '));
                SimpleDateFormat datedateformat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                try{
                    Date date=datedateformat.parse(str2);
                    // Field 0 of the display string: weekday, two-digit day, month abbreviation
                    // and year with a trailing space; if this parse fails nothing is appended and
                    // every later index shifts down.
                    str += new SimpleDateFormat("EEE, dd MMM yyyy ", Locale.ENGLISH).format(date) +"##";
                }catch (ParseException ex){
                    ex.printStackTrace();
                }

                // Keeps the leading space, for example " 10:00 AM".
                String time = tmp[1].substring(tmp[1].indexOf(' '));
                try{
                    String[] parts = str2.split("/");
                    
                    // parseInt drops any leading zero and the check pads one back, so "3" and "03"
                    // both give "03"; a non-number throws NumberFormatException, which the
                    // ParseException catch does not handle.
                    String s = Integer.parseInt(parts[0]) + "";
                    if(Integer.parseInt(parts[0]) < 10)
                        s = "0"+Integer.parseInt(parts[0]);
                    
                    String s1 = Integer.parseInt(parts[1]) + "";
                    if(Integer.parseInt(parts[1]) < 10)
                        s1 = "0"+Integer.parseInt(parts[1]);

                    str3 = s + "/" + s1 + "/" + Integer.parseInt(parts[2]);

                    // str3 plus " " plus a time that starts with a space gives two spaces;
                    // collapsing them matches the single space in dformat.
                    pTime = dformat.parse(str3 + " " + time.replace("  ", " "));
                }catch (ParseException ex){
                    ex.printStackTrace();
                }

                // Field 1, the pickup time, still with its leading space.
                str += time +"##";
            }
            else if (tmp[0].equals("dropofftime")){
                str2 = tmp[1].substring(0, tmp[1].indexOf(' '));
                SimpleDateFormat datedateformat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                try{
                    Date date=datedateformat.parse(str2);
                    str += new SimpleDateFormat("EEE, dd MMM yyyy ", Locale.ENGLISH).format(date) +"##";
                }catch (ParseException ex){
                    ex.printStackTrace();
                }

                String time = tmp[1].substring(tmp[1].indexOf(' '));
                try{
                    String[] parts = str2.split("/");

                    String s = Integer.parseInt(parts[0]) + "";
                    if(Integer.parseInt(parts[0]) < 10)
                        s = "0"+Integer.parseInt(parts[0]);

                    String s1 = Integer.parseInt(parts[1]) + "";
                    if(Integer.parseInt(parts[1]) < 10)
                        s1 = "0"+Integer.parseInt(parts[1]);

                    str4 = s + "/" + s1 + "/" + Integer.parseInt(parts[2]);

                    dTime = dformat.parse(str4 + " " + time.replace("  ", " "));
                }catch (ParseException ex){
                    ex.printStackTrace();
                }

                str += time +"##";
            }
        }
        // Each begun 24 hours counts as a day: pickup at 10:00 AM and dropoff two days later at
        // 9:00 AM gives 2. Either time left null (missing key or parse failure) throws
        // NullPointerException here.
        days = (dTime.getTime() - pTime.getTime() + (1000*60*60*24) - 1)/(1000*60*60*24);
        // Equal pickup and dropoff times give 0, raised here to a one-day minimum.
        if(days == 0)
            days = 1;
        // Fields 4 and 5. The indices read below assume the pickup entry comes before the dropoff
        // entry in theArguments.
        str += days +"##";
        str += add +"##";

        // Final copy so the click listener can capture the display string.
        final String args2 = str;

        String[] temp1 = str.split("##");
        pu_date.setText(temp1[0]+"\t");
        pu_time.setText(temp1[1]);
        do_date.setText(temp1[2]+"\t");
        do_time.setText(temp1[3]);
        tot_days.setText(temp1[4]);
        cd_address.setText(temp1[5]);

        // The current user is found by matching the stored credential against the id column;
        // bookCar reads its status.
        user = Sign_Sync.getInstance(this).getDaoSession().getUsersDao()
                .queryBuilder().where(usersDao.Properties.Id.eq(Sign_Sync.getCurrentCredential(this))) .unique();

        cd_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bookCar(args2);
            }
        });
    }

    /**
     * Binds views and fills them from the static car; it must run after setContentView, and it
     * starts the map setup.
     */
    private void init(){

        title = findViewById(R.id.title_car_d);
        car_image = findViewById(R.id.cd_iv_car_image);
        doors = findViewById(R.id.cd_tv_doors);
        price = findViewById(R.id.cd_price);
        seats = findViewById(R.id.cd_tv_seats);
        auto = findViewById(R.id.cd_tv_auto);
        ac = findViewById(R.id.cd_tv_ac);
        iv_ac = findViewById(R.id.cd_ac);
        cd_book = findViewById(R.id.cd_book);

        pu_date = findViewById(R.id.pu_date);
        pu_time = findViewById(R.id.pu_time);
        do_date = findViewById(R.id.do_date);
        do_time = findViewById(R.id.do_time);
        tot_days = findViewById(R.id.tot_days);
        cd_address = findViewById(R.id.cd_address);

        cd_back_pic = findViewById(R.id.cd_back_pic);
        cd_back_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        title.setText(car.getTitle());
        Picasso.get().load(car.getImageUrl()).into(car_image);
        doors.setText(car.getDoors());
        seats.setText(car.getSeats());
        auto.setText(car.getAuto());
        // The price string has already been scaled to an integer by CarSearchResultActivity;
        // "#,###" adds grouping with no decimals, so 12345 shows as "12,345".
        double x1 = Double.parseDouble(car.getPrice());
        DecimalFormat df1 = new DecimalFormat("#,###");
        price.setText(df1.format(x1));
        // An empty AC value hides both the text and its icon.
        if(!car.getAc().isEmpty())
            ac.setText(car.getAc());
        else {
            ac.setVisibility(View.GONE);
            iv_ac.setVisibility(View.GONE);
        }

        initMap();
    }

    /**
     * A suspended user only gets a dismissible alert. Otherwise the car and display string go to
     * CarBookingActivity's static fields, and DetailActivity is started with request code 1 so its
     * result comes back through onActivityResult.
     */
    private void bookCar(final String theArguments){
        if(user.getStatus().equals("suspended")){
            final Dialog dialogAlert = new Dialog(this);
            Dialog_Help.displayCustomAlert(this, dialogAlert, getString(R.string.accountsuspended),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogAlert.dismiss();
                        }
                    }, null);
        } else {
            Intent intent = new Intent(this, DetailActivity.class);
            CarBookingActivity.car = car;
            CarBookingActivity.theArguments = theArguments;
            startActivityForResult(intent, 1);
        }
    }

    /**
     * The map arrives asynchronously, so the pin and camera are set inside the callback.
     */
    private void initMap() {

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.cd_the_map);

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap)  {

                g_Map = googleMap;
                // Removes any earlier markers before the supplier pin is added.
                g_Map.clear();

                // The my-location layer is enabled only with a location permission; the pin and
                // camera move below do not need one.
                if (ActivityCompat.checkSelfPermission(CarDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(CarDetailActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED) {
                    g_Map.setMyLocationEnabled(true);
                }

                // A Location with an empty provider name only carries the supplier coordinates;
                // its bearing is never set and stays 0, so the camera faces north.
                Location loc1 = new Location("");
                loc1.setLatitude(car.getLatitude_p());
                loc1.setLongitude(car.getLongitude_p());

                MarkerOptions pick = new MarkerOptions();
                pick.position(new LatLng(car.getLatitude_p(), car.getLongitude_p()));
                pick.title("Supplier Location");
                pick.icon(BitmapDescriptorFactory.fromResource(R.drawable.new_pin));
                g_Map.addMarker(pick);

                onLocationChanged(loc1);

                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(new LatLng(loc1.getLatitude(), loc1.getLongitude()))      // Centers the map on the supplier location
                        .zoom(18)                   // Sets the zoom
                        .bearing(loc1.getBearing()) // Sets the orientation of the camera
                        .tilt(70)                   // Sets the tilt of the camera to 70 degrees
                        .build();                   // Creates a CameraPosition from the builder

                CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPosition);

                g_Map.animateCamera(update);
            }
        });
    }

    @Override
    public void onLocationChanged(Location location) {

    }
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
    @Override
    public void onProviderEnabled(String provider) {

    }
    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Code 24 is passed back up, so CarSearchResultActivity, which does the same, can close as
     * well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        if(resultCode == 24){
            setResult(24);
            finish();
        }
    }

    /**
     * Casts the Application object; this throws ClassCastException if the app's Application class
     * is not ImageLoader_Help.
     */
    public ImageLoader_Help getApp(){
        return (ImageLoader_Help)getApplication();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }
}
