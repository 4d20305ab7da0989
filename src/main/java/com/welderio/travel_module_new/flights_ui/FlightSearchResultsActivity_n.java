/*
 * Shows the flight search results and lets the user narrow them by airline and by number of stops.
 * On create it reads the search settings and passenger counts from the intent, starts an async
 * flight search with the passed parameters, and fills the stop filter with every stop option
 * switched on. When the response arrives it parses the JSON items into Flight objects, shows them
 * in the list, and records every carrier in the airline filter with every carrier switched on. The
 * airline and stop dialogs edit these two filter maps, and sort() then rebuilds the adapter's list
 * from the full result set. Tapping a result opens the detail screen with that flight as JSON plus
 * the original search flags and passenger counts.
 */
package com.welderio.travel_module_new.flights_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welderio.bluepontsmodule.R;
import com.welderio.common.api.FlightsApi;
import com.welderio.common.api.RetrofitHelper;
import com.selvizo.fnbrewards.Sync.Font_Sync;
import com.welderio.travel_module_new.adapters.FlightSearchResultsAdapter;
import com.welderio.travel_module_new.dialogs.AirlinesSelectDialog;
import com.welderio.travel_module_new.dialogs.StopsSelectDialog;
import com.welderio.travel_module_new.models.Flight;
import com.welderio.travel_module_new.models.Segment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fontam.manager.FontManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the adapter's click listener so a tapped row can be opened in FlightDetailActivity.
 */
public class FlightSearchResultsActivity_n extends AppCompatActivity implements FlightSearchResultsAdapter.OnItemClickListener {
    private static final String TAG = "FlightSearchResultsActi";
    @BindView(R.id.flight_search_results_list)
    RecyclerView flightSearchResultsList;
    @BindView(R.id.layout_no_results)
    LinearLayout layoutNoResults;
    @BindView(R.id.layout_sort_buttons)
    LinearLayout layoutSortButtons;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_stops)
    TextView tvStops;
    @BindView(R.id.tv_airlines)
    TextView tvAirlines;
    /**
     * Full, unfiltered search result; filtering always starts from this list and only the
     * adapter's list shrinks.
     */
    private ArrayList<Flight> flights;
    /**
     * Copied from the intent; isReturnFlight decides whether inbound stops are checked,
     * isDirectFlight forces zero stops in the filter.
     */
    private boolean isDirectFlight, isReturnFlight;
    private FlightSearchResultsAdapter adapter;
    /**
     * Carrier code to on/off flag, filled by getCarriers() and replaced wholesale by the airline
     * dialog.
     */
    private HashMap<String, Boolean> selectedAirLines = new HashMap<>();
    /**
     * Stop label from R.array.stops_list to on/off flag; a TreeMap keeps labels in sorted order
     * for the dialog.
     */
    private Map<String, Boolean> selectedStops = new TreeMap<>();
    /**
     * Not used for filtering here; only forwarded unchanged to the detail screen.
     */
    private String passengers_above_12, passengers_under_12, passengers_under_2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FontManager.getInstance().initialize(this, R.xml.fonts);
        setContentView(R.layout.activity_flight_search_results_n);
        ButterKnife.bind(this);
        // The search is started here, but its callback arrives later on the main thread, so
        // populateStopsList() below has filled the stop filter before any result can be filtered.
        getData();
        populateStopsList();
    }

    /**
     * Without extras no search is started, the progress bar stays hidden and the list stays empty.
     */
    private void getData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isDirectFlight = extras.getBoolean("isDirectFlight", false);
            isReturnFlight = extras.getBoolean("isReturnFlight", false);
            passengers_above_12 = extras.getString("passengers_above_12");
            passengers_under_12 = extras.getString("passengers_under_12");
            passengers_under_2 = extras.getString("passengers_under_2");
            // The search parameters arrive as a serialized HashMap and are passed to the API
            // unchanged.
            searchFlights((HashMap<String, Object>) getIntent().getSerializableExtra("search_params"));
        }
    }

    /**
     * Shows the progress bar and enqueues the request; every outcome hides the bar again.
     */
    private void searchFlights(HashMap<String, Object> params) {
        progressBar.setVisibility(View.VISIBLE);
        RetrofitHelper.getInstance()
                .getRetrofit()
                .create(FlightsApi.class)
                .searchFlights("YOUR_API_KEY", params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progressBar.setVisibility(View.GONE);
                // A null body (for example on a non-success HTTP status) is treated the same as no
                // results.
                if (response.body() != null) {
                    try {
                        // Expects a top-level "data" object holding an "items" array; a missing
                        // key throws and falls through to the no-results layout.
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray flightItems = data.getJSONArray("items");
                        Gson gson = new Gson();
                        flights = gson.fromJson(flightItems.toString(), new TypeToken<List<Flight>>() {
                        }.getType());
                        // initFlightsList() runs first because it replaces a null flights list
                        // with an empty one, which getCarriers() then iterates.
                        initFlightsList();
                        getCarriers();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any parse or mapping error hides the list and sort buttons and shows the
                        // empty-state layout.
                        showNoResultsLayout();
                    }
                } else {
                    showNoResultsLayout();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network failure: same empty state as a bad response.
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
                showNoResultsLayout();
            }
        });
    }

    private void showNoResultsLayout() {
        layoutSortButtons.setVisibility(View.GONE);
        flightSearchResultsList.setVisibility(View.GONE);
        layoutNoResults.setVisibility(View.VISIBLE);
    }

    /**
     * Gathers carriers from every outbound and inbound segment of every flight and switches each
     * one on; a carrier seen twice keeps one entry.
     */
    private void getCarriers() {
        for (Flight flight : flights) {
            ArrayList<Segment> segmentsList = new ArrayList<>();
            if (flight.getOutbound() != null && flight.getOutbound().getSegments().size() > 0) {
                segmentsList.addAll(flight.getOutbound().getSegments());
            }
            if (flight.getInbound() != null && flight.getInbound().getSegments().size() > 0) {
                segmentsList.addAll(flight.getInbound().getSegments());
            }
            for (Segment segment1 : segmentsList) {
                selectedAirLines.put(segment1.getCarrier(), true);
            }
        }
    }

    /**
     * Creates the adapter over the full flights list; later filtering calls adapter.setItems
     * rather than building a new adapter.
     */
    private void initFlightsList() {
        if (flights == null) {
            flights = new ArrayList<>();
        }
        adapter = new FlightSearchResultsAdapter(flights, isReturnFlight, this);
        flightSearchResultsList.setLayoutManager(new LinearLayoutManager(this));
        flightSearchResultsList.setAdapter(adapter);
    }

    /**
     * Every stop option starts switched on, so the first filter pass keeps all flights unless
     * isDirectFlight applies.
     */
    private void populateStopsList() {
        String[] items = getResources().getStringArray(R.array.stops_list);
        List<String> list = new ArrayList<>(Arrays.asList(items));
        for (int i = 0; i < list.size(); i++) {
            selectedStops.put(list.get(i), true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return (new Font_Sync()).onCreateView(name, context, attrs);
    }

    /**
     * The dialog opens only after a search has produced at least one carrier.
     */
    @OnClick(R.id.tv_airlines)
    public void onAirlinesBtnClick() {
        if (selectedAirLines != null && selectedAirLines.size() > 0) {
            AirlinesSelectDialog dialog = new AirlinesSelectDialog(this);
            dialog.setCarriersList(selectedAirLines);
            dialog.show();
            // On OK the dialog's map replaces the current selection and the list is filtered
            // again.
            dialog.setOnClickListener(() -> {
                selectedAirLines = dialog.getAirlines();
                sort();
                dialog.dismiss();
            });
        }
    }

    /**
     * Only the carrier of the first outbound segment and of the last inbound segment are checked;
     * carriers of middle segments do not affect the result. A flight with no outbound segments is
     * never selected.
     */
    private boolean isCarrierSelected(Flight f) {
        boolean isSelected = false;
        // Lookup relies on getCarriers() having added every segment's carrier to the map.
        if (f.hasOutBoundSegments() && selectedAirLines.get(f.getOutbound().getSegments().get(0).getCarrier())) {

            isSelected = true;

            if (f.hasInboundSegments()) {
                List<Segment> segments = f.getInbound().getSegments();

                // For a return flight, the last inbound segment's carrier must also be on, or the
                // flight is dropped.
                if (!selectedAirLines.get(segments.get(segments.size() - 1).getCarrier())) {
                    isSelected = false;
                }

            }
        }

        return isSelected;
    }

    /**
     * Filters rather than orders: a flight stays only if its carriers pass, its stop counts are
     * switched on and, when a direct flight was requested, it has no stops. Does nothing before
     * results arrive or when there are none.
     */
    private void sort() {

        if (flights != null && flights.size() > 0) {

            ArrayList<Flight> selectedFlights = new ArrayList<>();

            for (Flight f : flights) {
                boolean isSelected = isCarrierSelected(f);
                boolean isStopSelected;

                // One-way: only the outbound stop label is checked. Return: both legs' labels must
                // be on, so outbound 0 stops and inbound 1 stop needs both the first and second
                // labels enabled.
                if (!isReturnFlight) {
                    String outboundStops = formatNumberOfStops(f.getOutboundStops());
                    isStopSelected = Boolean.TRUE.equals(selectedStops.get(outboundStops));
                } else {
                    int outboundStops = f.getOutboundStops();
                    int inboundStops = f.getInboundStops();
                    String outboundStopsFormatted = formatNumberOfStops(outboundStops);
                    String inboundStopsFormatted = formatNumberOfStops(inboundStops);
                    isStopSelected = Boolean.TRUE.equals(selectedStops.get(outboundStopsFormatted)) && Boolean.TRUE.equals(selectedStops.get(inboundStopsFormatted));
                }

                boolean isDirectSelected;
                // With isDirectFlight set, a return flight passes only if both legs have 0 stops;
                // otherwise this check always passes.
                if (isDirectFlight) {
                    if (isReturnFlight) {
                        isDirectSelected = f.getOutboundStops() == 0 && f.getInboundStops() == 0;
                    } else {
                        isDirectSelected = f.getOutboundStops() == 0;
                    }
                } else {
                    isDirectSelected = true;
                }

                if (isSelected && isDirectSelected && isStopSelected) {
                    selectedFlights.add(f);
                }
            }

            // The adapter now holds the filtered list, so row positions refer to it and not to
            // flights.
            adapter.setItems(selectedFlights);
        }
    }

    /**
     * Maps a stop count to its label by index into R.array.stops_list: 0 gives the first entry, 1
     * the second. A count at or beyond the array length gives the number itself, which no filter
     * label matches.
     */
    private String formatNumberOfStops(int number) {
        String[] items = getResources().getStringArray(R.array.stops_list);
        List<String> stops = new ArrayList<>(Arrays.asList(items));
        return number < stops.size() ? stops.get(number) : String.valueOf(number);
    }

    /**
     * The stop map is filled in onCreate, so this dialog can open before results arrive; sort()
     * then changes nothing.
     */
    @OnClick(R.id.tv_stops)
    public void onStopsBtnClick() {
        if (selectedStops != null && selectedStops.size() > 0) {
            StopsSelectDialog stopsSelectDialog = new StopsSelectDialog(this);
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
    }

    /**
     * position is an index into the adapter's current filtered list; the chosen Flight is sent as
     * a Gson JSON string together with the search flags and passenger counts.
     */
    @Override
    public void onClick(int position) {

        Intent intent = new Intent(this, FlightDetailActivity.class);
        Gson gson = new Gson();
        String data = gson.toJson(adapter.getItem(position));
        intent.putExtra("isDirectFlight", isDirectFlight);
        intent.putExtra("isReturnFlight", isReturnFlight);
        intent.putExtra("flight", data);
        intent.putExtra("passengers_above_12", passengers_above_12);
        intent.putExtra("passengers_under_12", passengers_under_12);
        intent.putExtra("passengers_under_2", passengers_under_2);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        onBackPressed();
    }
}
