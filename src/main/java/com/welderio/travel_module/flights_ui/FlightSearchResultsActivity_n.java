/*
 * Shows flight search results and lets the user narrow them by airline and by number of stops.
 * onCreate reads the search options and carrier codes from the intent extras, then parses the raw
 * flight list stored under flightsRaw in the default shared preferences. When the direct option is
 * set it keeps only non-stop flights, and it hands the list to the adapter. Airline and stop
 * selections live in two maps that start with every entry allowed; each OK in a filter dialog
 * replaces one map and re-filters the full flight list. Tapping a result passes the flight as
 * JSON, with passenger counts and station names, to FlightDetailActivity.
 */
package com.welderio.travel_module.flights_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderio.bluepontsmodule.R;
import com.welderio.common.activity.CommonActivity;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.welderio.travel_module.adapters.FlightSearchResultsAdapter;
import com.welderio.travel_module_new.dialogs.AirlinesSelectDialog;
import com.welderio.travel_module_new.dialogs.StopsSelectDialog;
import com.welderio.travel_module.models.Flight;
import com.google.gson.Gson;

import fontam.manager.FontManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class FlightSearchResultsActivity_n extends CommonActivity implements FlightSearchResultsAdapter.OnItemClickListener {
    private static final String TAG = "FlightSearchResultsActi";
    @BindView(R.id.flight_search_results_list)
    RecyclerView flightSearchResultsList;
    @BindView(R.id.fsr_no_results_1)
    TextView tvNoResults1;
    @BindView(R.id.fsr_no_results_2)
    TextView tvNoResults2;
    @BindView(R.id.tv_airlines)
    TextView tvAirlines;
    @BindView(R.id.tv_stops)
    TextView tvStops;
    private ArrayList<String> carriersCodes = new ArrayList<>();
    /**
     * Maps each carrier code to whether its flights are shown; it starts with every code set to
     * true and is later replaced wholesale by the airline dialog's result.
     */
    private HashMap<String, Boolean> selectedAirLines = new HashMap<>();
    private FlightSearchResultsAdapter adapter;
    /**
     * Read from the intent before the flights are parsed, because the parse itself uses them to
     * drop flights that have stops.
     */
    private boolean isDirectFlight, isReturnFlight;
    private String passengers_above_12;
    private String passengers_under_12;
    private String passengers_under_2;
    private String from_station_name;
    private String to_station_name;
    /**
     * Full unfiltered result list; sort always starts from it, so loosening a filter brings hidden
     * flights back.
     */
    private ArrayList<Flight> flights;
    /**
     * Maps each stop label to whether it is shown. The keys are the same strings
     * formatNumberOfStops builds, so the labels and the lookups must stay formatted alike; the
     * TreeMap keeps them in string order.
     */
    private Map<String,Boolean> selectedStops = new TreeMap<>();
    
    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be requested before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_flight_search_results);
        // Binding needs the content view already set, and the following steps use
        // flightSearchResultsList, so they must come after it.
        ButterKnife.bind(this);
        // getData runs before initFlightsList so the adapter receives the parsed flights;
        // populateStopsList only fills the filter map and has no effect until sort runs.
        getData();
        initFlightsList();
        populateStopsList();
    }
    
    private void getData() {
        Bundle extras = getIntent().getExtras();
        // Without extras nothing is read: the flags stay false, no carriers are known and flights
        // stays null, which initFlightsList turns into an empty list.
        if(extras!=null){
            isDirectFlight = extras.getBoolean("isDirectFlight", false);
            isReturnFlight = extras.getBoolean("isReturnFlight", false);
            passengers_above_12 = extras.getString("passengers_above_12");
            passengers_under_12 = extras.getString("passengers_under_12");
            passengers_under_2 = extras.getString("passengers_under_2");
            from_station_name = extras.getString("from_station_name");
            to_station_name = extras.getString("to_station_name");
            populateCarriers(extras.getString("carriers_codes"));
            // The flights come from preferences, not from the intent; a missing key gives the
            // empty string, whose parse fails, so the list comes back empty.
            String flightString = PreferenceManager.getDefaultSharedPreferences(this).getString("flightsRaw", "");
            flights = getFlightsList(flightString);
        }
    }
    
    private void populateCarriers(String carriers) {
        // Expects a JSON array of carrier code strings. A parse failure is only logged and keeps
        // the codes read before it. A duplicate code is added to the list twice but collapses into
        // one map entry.
        try {
            JSONArray jsonArray = new JSONArray(carriers);
            for (int i = 0; i < jsonArray.length(); i++) {
                carriersCodes.add(jsonArray.optString(i));
                selectedAirLines.put(jsonArray.optString(i), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void initFlightsList() {
        if(flights==null){
            flights = new ArrayList<>();
        }
        // The adapter is built on the full list; sort later swaps the shown items through setItems
        // and never modifies flights.
        adapter = new FlightSearchResultsAdapter(flights, isReturnFlight, this);
        flightSearchResultsList.setLayoutManager(new LinearLayoutManager(this));
        flightSearchResultsList.setAdapter(adapter);
    }
    
    private void populateStopsList(){
        ArrayList<String> stops = new ArrayList<>();
        // Builds labels for 0 to 3 stops and marks each as allowed. For example, 0 gives "0 "
        // followed by the number_of_stops string, and 1 gives the one_stop string alone. The local
        // list is then discarded; only selectedStops keeps the labels.
        for (int i = 0; i<= 3; i++){
            stops.add(i == 1 ? getResources().getString(R.string.one_stop) : i + " " + getResources().getString(R.string.number_of_stops));
            selectedStops.put(stops.get(i), true);
        }
    }
    
    private ArrayList<Flight> getFlightsList(String flightsRaw) {
        ArrayList<Flight> flights = new ArrayList<>();
        try {
            // Each element must be an object. With the direct option it also needs an integer
            // out_stops, and for return trips in_stops as well. A missing or bad value throws, and
            // the catch ends the whole loop, so only the flights before the failing element are
            // returned.
            JSONArray jsonArray = new JSONArray(flightsRaw);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Example: in a direct return search, an element with out_stops 0 and in_stops 1
                // is skipped; a direct one-way search keeps it, since only out_stops is checked
                // there.
                if (isDirectFlight) {
                    if (isReturnFlight) {
                        if (jsonObject.getInt("out_stops")==0 && jsonObject.getInt("in_stops")==0)
                            flights.add(new Flight(jsonObject));
                    } else {
                        if (jsonObject.getInt("out_stops")==0)
                            flights.add(new Flight(jsonObject));
                    }
                } else {
                    flights.add(new Flight(jsonObject));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flights;
    }
    
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        // Every view inflated for this activity is created through Font_Sync instead of the
        // default onCreateView.
        Font_Sync addFont = new Font_Sync();
        return addFont.onCreateView(name, context, attrs);
    }
    
    @OnClick(R.id.tv_airlines)
    public void onAirlinesBtnClick(){
        // The dialog is given the current selection map; only its OK callback changes
        // selectedAirLines and re-runs the filter.
        final AirlinesSelectDialog airlinesSelectDialog = new AirlinesSelectDialog(this);
        airlinesSelectDialog.setCarriersList(selectedAirLines);
        airlinesSelectDialog.show();
        airlinesSelectDialog.setOnClickListener(new AirlinesSelectDialog.OnClickListener() {
            @Override
            public void onOkClick() {
                selectedAirLines = airlinesSelectDialog.getAirlines();
                sort();
                airlinesSelectDialog.dismiss();
            }
        });
    }
    
    // Filters the flights by the selected airlines, the selected stops and the direct-flight option.
    private void sort(){
        // Rebuilt from scratch on each call, so the airline and stop filters apply together over
        // the full list rather than over the previous result.
        ArrayList<Flight> sortedFlights = new ArrayList<>();
        for (Flight flight : flights) {
            boolean outCarrierAllowed = false;
            boolean inCarrierAllowed = false;
            boolean outStopsAllowed = false;
            boolean inStopsAllowed = false;
            
            Log.d("FlightSearchResults", "sort isReturnFlight = " + isReturnFlight);
            
            // One-way trips: a carrier absent from selectedAirLines excludes the flight, and a
            // null out carrier code leaves it excluded.
            if (!isReturnFlight) {
                if (flight.getOutCarrierCode()!=null) {
                    if (selectedAirLines.get(flight.getOutCarrierCode()) != null) {
                        outCarrierAllowed = selectedAirLines.get(flight.getOutCarrierCode());
                    } else {
                        outCarrierAllowed = false;
                    }
                }
            } else {
                // Return trips: a carrier absent from the map counts as allowed and both legs must
                // be allowed. A null code on either leg leaves that leg false, which excludes the
                // flight.
                if (flight.getOutCarrierCode()!=null) {
                    try {
                        if (selectedAirLines.get(flight.getOutCarrierCode()) != null)
                            outCarrierAllowed = selectedAirLines.get(flight.getOutCarrierCode());
                        else
                            outCarrierAllowed = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (flight.getInCarrierCode()!=null) {
                    try {
                        if (selectedAirLines.get(flight.getInCarrierCode()) != null)
                            inCarrierAllowed = selectedAirLines.get(flight.getInCarrierCode());
                        else
                            inCarrierAllowed = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                outCarrierAllowed = outCarrierAllowed && inCarrierAllowed;
            }
            
            if (!isReturnFlight) {
                // Stop counts are integer strings, turned into the same labels populateStopsList
                // built and looked up in the map. For example, out stops "1" gives the one_stop
                // label, whose map value decides. A null count leaves the flight excluded.
                if (flight.getOutStops()!=null) {
                    String outStops = formatNumberOfStops(Integer.parseInt(flight.getOutStops()));
                    outStopsAllowed = Boolean.TRUE.equals(selectedStops.get(outStops));
                }
            } else {
                // Both legs' labels must be allowed; the chained ANDs below amount to requiring
                // both values to be true.
                if (flight.getOutStops()!=null && flight.getInStops()!=null) {
                    String outStops = flight.getOutStops();
                    String inStops = flight.getInStops();
                    outStops = formatNumberOfStops(Integer.parseInt(outStops));
                    inStops = formatNumberOfStops(Integer.parseInt(inStops));
                    outStopsAllowed = Boolean.TRUE.equals(selectedStops.get(outStops));
                    inStopsAllowed = outStopsAllowed && Boolean.TRUE.equals(selectedStops.get(inStops));
                    outStopsAllowed = outStopsAllowed && inStopsAllowed;
                }
            }
            
            // Defaults to true so this check only restricts results when isDirectFlight is set,
            // repeating the stop filter applied while parsing.
            boolean isNonStopFlight = true;
            
            if(isDirectFlight) {
                if (isReturnFlight) {
                    isNonStopFlight = flight.getOutStops()!=null && flight.getInStops()!=null && flight.getOutStops().equals("0") && flight.getInStops().equals("0");
                } else {
                    isNonStopFlight = flight.getOutStops()!=null && flight.getOutStops().equals("0");
                }
            }
            
            if(outCarrierAllowed && isNonStopFlight && outStopsAllowed)
                sortedFlights.add(flight);
        }

        // After this, adapter positions refer to the filtered list, which is why onClick reads the
        // flight from the adapter rather than from flights.
        adapter.setItems(sortedFlights);
    }
    
    private String formatNumberOfStops(int number) {
        // Example: 2 gives "2 " plus the number_of_stops string, while 1 gives only one_stop; this
        // must match the keys built in populateStopsList.
        return number == 1 ? getString(R.string.one_stop) : number + " " + getString(R.string.number_of_stops);
    }
    
    @OnClick(R.id.tv_stops)
    public void onStopsBtnClick(){
        final StopsSelectDialog stopsSelectDialog = new StopsSelectDialog(this);
        // Same flow as the airline filter: OK replaces selectedStops with the dialog's map and
        // re-runs sort over all flights.
        stopsSelectDialog.setSelectedStops(selectedStops);
        stopsSelectDialog.show();
        stopsSelectDialog.setOnClickListener(new StopsSelectDialog.OnClickListener() {
            @Override
            public void onOkClick() {
                selectedStops = stopsSelectDialog.getSelectedStops();
                sort();
                stopsSelectDialog.dismiss();
            }
        });
    }
    
    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }
    
    @Override
    public void onClick(int position) {
        // The flight travels as a Gson JSON string, so FlightDetailActivity must decode it into
        // the same model; the other extras pass the search options on unchanged.
        Intent intent = new Intent(this, FlightDetailActivity.class);
        Gson gson = new Gson();
        String selectedFlight = gson.toJson(adapter.getItem(position));
        intent.putExtra("isDirectFlight", isDirectFlight);
        intent.putExtra("isReturnFlight", isReturnFlight);
        intent.putExtra("flight", selectedFlight);
        intent.putExtra("passengers_above_12", passengers_above_12);
        intent.putExtra("passengers_under_12", passengers_under_12);
        intent.putExtra("passengers_under_2", passengers_under_2);
        intent.putExtra("from_station_name", from_station_name);
        intent.putExtra("to_station_name", to_station_name);
        startActivity(intent);
    }
}
