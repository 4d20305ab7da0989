package com.selvizo.fnbrewards.SubMenu.Travel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;

import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.Sync.Font_Sync;

import fontam.manager.FontManager;

/**
 * The travel menu of the home screen's travel tile: rent a car, book a flight, book a hotel, all
 * paid with points. Result 24 from a booking branch is passed on and this menu closes.
 */
public class TravelActivity extends Activity {

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_travel);

        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.ll_cars).setOnClickListener(
                v -> startActivityForResult(new Intent(this, CarActivity.class), 1));
        findViewById(R.id.ll_flights).setOnClickListener(v -> startActivityForResult(
                new Intent(this, com.welderio.travel_module.flights_ui.FlightSearchActivity.class), 1));
        // Hotels: com.welderio.travel_module_new.hotel_ui.HotelSearchActivity_n, for result 1.
        findViewById(R.id.ll_hotels).setOnClickListener(v -> startActivityForResult(
                new Intent(this, com.welderio.travel_module_new.hotel_ui.HotelSearchActivity_n.class), 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 24) {
            setResult(24);
            finish();
        }
    }
}
