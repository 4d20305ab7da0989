/*
 * Feeds a RecyclerView with one row per Flight, each row holding the lowest fare in points, the
 * outbound leg line and the inbound leg line. The isReturnFlight flag given at construction
 * decides, for the whole adapter, whether the inbound line shows. bindLeg formats each leg from a
 * string resource, using time to cut out the clock time and stopsLabel to choose the stops
 * wording. Taps report the holder's current position, and setItems replaces the whole list and
 * redraws.
 */
package com.welderio.travel_module.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welderio.bluepontsmodule.R;
import com.welderio.travel_module.models.Flight;

import java.util.ArrayList;

/**
 * Rows of the flight results: price in points, then the outbound leg and, for return trips, the
 * inbound leg (carrier, route, times, stops, duration). A tap reports the row's position.
 */
public class FlightSearchResultsAdapter extends RecyclerView.Adapter<FlightSearchResultsAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Not final, because setItems replaces it; it may be null, which getItemCount treats as an
     * empty list.
     */
    private ArrayList<Flight> items;
    private final boolean isReturnFlight;
    private final OnItemClickListener listener;

    public FlightSearchResultsAdapter(ArrayList<Flight> items, boolean isReturnFlight, OnItemClickListener listener) {
        this.items = items;
        this.isReturnFlight = isReturnFlight;
        this.listener = listener;
    }

    public void setItems(ArrayList<Flight> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public Flight getItem(int position) {
        return items.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_flightsearchresult, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Flight flight = items.get(position);
        // Formats the flight_price_points resource with the lowest fare as its only argument.
        holder.price.setText(holder.itemView.getContext().getString(R.string.flight_price_points, flight.getLowestFare()));
        bindLeg(holder.outLeg, flight.getOutCarrierCode(), flight.getOutDepartStationInfo(), flight.getOutArrivalStationInfo(),
                flight.getOutDepartTime(), flight.getOutArrivalTime(), flight.getOutStops(), flight.getOutDuration());
        holder.inLeg.setVisibility(isReturnFlight ? View.VISIBLE : View.GONE);
        if (isReturnFlight) {
            bindLeg(holder.inLeg, flight.getInCarrierCode(), flight.getInDepartStationInfo(), flight.getInArrivalStationInfo(),
                    flight.getInDepartTime(), flight.getInArrivalTime(), flight.getInStops(), flight.getInDuration());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind time, so it
                // follows the row if items move; it can be RecyclerView.NO_POSITION (-1) while a
                // layout change is pending.
                listener.onClick(holder.getAdapterPosition());
            }
        });
    }

    /** "BL  RUH 08:00 → DXB 09:45  (0 stops, 1h45m)" with times cut out of yyyy-MM-ddTHH:mm:ss. */
    private static void bindLeg(TextView view, String carrier, String from, String to, String depart, String arrive, String stops, String duration) {
        view.setText(view.getContext().getString(R.string.flight_leg_line, carrier, from, time(depart), to, time(arrive),
                stopsLabel(view, stops), duration));
    }

    static String time(String dateTime) {
        // For a value of the form yyyy-MM-ddTHH:mm:ss it returns HH:mm, characters 11 to 15.
        // Shorter values are shown unchanged, and null is shown as the text "null".
        return dateTime != null && dateTime.length() >= 16 ? dateTime.substring(11, 16) : String.valueOf(dateTime);
    }

    static String stopsLabel(View view, String stops) {
        // Only the exact string "1" gets the one_stop label; any other value, such as "2", gets
        // the value, a space, then the number_of_stops text, and null gives the text "null" in
        // front.
        return "1".equals(stops) ? view.getContext().getString(R.string.one_stop) : stops + " " + view.getContext().getString(R.string.number_of_stops);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView price;
        final TextView outLeg;
        final TextView inLeg;

        ViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.fsr_price);
            outLeg = itemView.findViewById(R.id.fsr_out_leg);
            inLeg = itemView.findViewById(R.id.fsr_in_leg);
        }
    }
}
