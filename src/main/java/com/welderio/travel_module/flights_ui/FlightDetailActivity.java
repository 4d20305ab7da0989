/*
 * Everything is built once in onCreate from the starting intent: the flight is parsed from JSON
 * into a field, labels are filled from shared format strings, and one TextView per segment is
 * added in code. The outbound leg is always shown, while the inbound title and segment list are
 * filled only when isReturnFlight is true and are hidden otherwise. Continue writes two static
 * fields of FlightBookingActivity before starting the passenger screen. The same intent's station
 * names and passenger counts are copied into the new intent unchanged.
 */
package com.welderio.travel_module.flights_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.welderio.bluepontsmodule.R;
import com.welderio.common.activity.CommonActivity;
import com.welderio.travel_module.models.Flight;
import com.welderio.travel_module.models.FlightsSegment;
import com.google.gson.Gson;

import fontam.manager.FontManager;

import java.util.List;

/**
 * Shows the picked flight (the "flight" extra, Gson JSON of Flight): price, cabin class and every
 * segment of the outbound and, for return trips, the inbound leg. Continue hands the flight and its
 * cabin class to FlightBookingActivity (its statics) and opens FlightPersonalDetailActivity with the
 * search extras; results 1, 2 and 24 from there close this screen with the same code.
 */
public class FlightDetailActivity extends CommonActivity {

    /**
     * Null only until onCreate parses it; if parsing gives null the screen finishes before any
     * click handler is attached, so the handlers never see null.
     */
    private Flight flight;
    private boolean isReturnFlight;

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return new Font_Sync().onCreateView(name, context, attrs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_flight_detail);

        isReturnFlight = getIntent().getBooleanExtra("isReturnFlight", false);
        flight = new Gson().fromJson(getIntent().getStringExtra("flight"), Flight.class);
        // Gson returns null for a missing extra, so a screen opened without a flight closes at
        // once instead of filling the views.
        if (flight == null) {
            finish();
            return;
        }

        ((TextView) findViewById(R.id.fd_route)).setText(getString(R.string.flight_detail_route,
                getIntent().getStringExtra("from_station_name"), getIntent().getStringExtra("to_station_name")));
        ((TextView) findViewById(R.id.fd_price)).setText(getString(R.string.flight_price_points, flight.getLowestFare()));
        ((TextView) findViewById(R.id.fd_cabin)).setText(flight.getOutCabinClassName());
        ((TextView) findViewById(R.id.fd_out_title)).setText(getString(R.string.flight_detail_leg,
                getString(R.string.flight_outbound), flight.getOutDuration(), stops(flight.getOutStops())));
        showSegments((LinearLayout) findViewById(R.id.fd_out_segments), flight.getOutFlightSegments());

        TextView inTitle = findViewById(R.id.fd_in_title);
        LinearLayout inSegments = findViewById(R.id.fd_in_segments);
        if (isReturnFlight) {
            inTitle.setText(getString(R.string.flight_detail_leg,
                    getString(R.string.flight_inbound), flight.getInDuration(), stops(flight.getInStops())));
            showSegments(inSegments, flight.getInFlightSegments());
        } else {
            inTitle.setVisibility(View.GONE);
            inSegments.setVisibility(View.GONE);
        }

        findViewById(R.id.fd_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.fd_continue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPassengers();
            }
        });
    }

    /**
     * Only the exact text "1" picks the singular string; anything else, such as "0" or "2",
     * becomes the count, a space and number_of_stops.
     */
    private String stops(String count) {
        return "1".equals(count) ? getString(R.string.one_stop) : count + " " + getString(R.string.number_of_stops);
    }

    /** One line per segment: "BL101  RUH 2027-01-05 08:00 → DXB 09:45  1h45m  23kg". */
    private void showSegments(LinearLayout into, List<FlightsSegment> segments) {
        for (FlightsSegment s : segments) {
            TextView line = new TextView(this);
            line.setText(getString(R.string.flight_detail_segment, s.getCarrierCode(), s.getFlightNumber(), s.getDeparture(),
                    dateTime(s.getDepartureDateTime()), s.getArrival(), dateTime(s.getArrivalDateTime()),
                    s.getDuration(), s.getFreeBaggageAllowance()));
            into.addView(line);
        }
    }

    /**
     * Keeps the date and the hour and minute, so a value shaped yyyy-MM-ddTHH:mm:ss becomes
     * yyyy-MM-dd HH:mm. Text shorter than 16 characters is returned unchanged, and null becomes
     * "null".
     */
    private static String dateTime(String iso) {
        return iso != null && iso.length() >= 16 ? iso.substring(0, 10) + " " + iso.substring(11, 16) : String.valueOf(iso);
    }

    private void openPassengers() {
        // The statics are set before the next screen starts, since the flight itself is not put
        // into the intent.
        FlightBookingActivity.flight = flight;
        FlightBookingActivity.cabinClass = flight.getOutCabinClassName();

        Intent intent = new Intent(this, FlightPersonalDetailActivity.class);
        intent.putExtra("isDirectFlight", getIntent().getBooleanExtra("isDirectFlight", false));
        intent.putExtra("isReturnFlight", isReturnFlight);
        intent.putExtra("passengers_above_12", getIntent().getStringExtra("passengers_above_12"));
        intent.putExtra("passengers_under_12", getIntent().getStringExtra("passengers_under_12"));
        intent.putExtra("passengers_under_2", getIntent().getStringExtra("passengers_under_2"));
        intent.putExtra("from_station_name", getIntent().getStringExtra("from_station_name"));
        intent.putExtra("to_station_name", getIntent().getStringExtra("to_station_name"));
        // Request code 1; onActivityResult looks only at the result code, not at this value.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_OK (-1) or RESULT_CANCELED (0) from the back key,
        // leaves this screen open.
        if (resultCode == 1 || resultCode == 2 || resultCode == 24) {
            setResult(resultCode);
            finish();
        }
    }
}
