/*
 * Shows flight search results in a RecyclerView, one row per Flight, with the price in points and
 * a summary of the outbound leg and, for return searches, the inbound leg. Each leg's first
 * segment gives the origin, the departure time and the carrier logo. Its last segment gives the
 * destination and arrival time, and the leg itself gives the travel time, stop count and
 * cancellation penalty. A row tap reports the adapter position to OnItemClickListener, and the
 * caller maps it back with getItem. setItems swaps the whole list and redraws every row.
 */
package com.welderio.travel_module_new.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welderio.bluepontsmodule.R;
import com.welderio.travel_module_new.models.Flight;
import com.welderio.travel_module_new.models.Segment;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FlightSearchResultsAdapter extends RecyclerView.Adapter<FlightSearchResultsAdapter.ViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Held by reference rather than copied, so changes the caller makes to this list appear on the
     * next bind.
     */
    private ArrayList<Flight> flights;
    /**
     * When false, the inbound block stays hidden even if a flight carries inbound segments.
     */
    private boolean isReturnFLight = true;

    public FlightSearchResultsAdapter(ArrayList<Flight> flights, boolean isReturnFlight, OnItemClickListener onItemClickListener) {
        this.flights = flights;
        this.isReturnFLight = isReturnFlight;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_flightsearchresult_n, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Flight flight = flights.get(position);
        DecimalFormat priceFormatter = new DecimalFormat("#,###");
        // The price is a string: "1234567" parses to 1234567.0 and is formatted as "1,234,567"
        // inside the label_pts_amount resource. A non-numeric value throws.
        double fareDouble = Double.parseDouble(flight.getPriceInPoints());
        holder.fsr_tv_price.setText(holder.view.getContext().getString(R.string.label_pts_amount, priceFormatter.format(fareDouble)));

        if (flight.hasOutBoundSegments()) {
            // Example: a leg with segments A→B and B→C shows origin A with the first segment's
            // departure time, and destination C with the last segment's arrival time. A
            // single-segment leg uses the same segment for both ends.
            Segment arriving = flight.getOutbound().getSegments().get(flight.getOutbound().getSegments().size() - 1);       //last segment
            holder.fsr_duration.setText(flight.getOutbound().getTravelTime());
            holder.fsr_origin.setText(flight.getOutbound().getSegments().get(0).getDeparture());
            holder.fsr_destination.setText(arriving.getArrival());
            holder.fsr_dep_date.setText(flight.getOutbound().getSegments().get(0).getDepartureTime());
            holder.fsr_arr_date.setText(arriving.getArrivalTime());
            String url = "https://dev.travelhost.example/img/carriers_logo/images/" + flight.getOutbound().getSegments().get(0).getCarrier() + ".png";
            Picasso.get()
                    .load(url)
                    .into(holder.fsr_dep_image);
            // The count is formatted with %d in the default locale, so getOutboundStops must
            // return an integer type; for example 1 gives "1 stop(s)".
            holder.fsr_stops.setText(String.format(Locale.getDefault(), "%d stop(s)", flights.get(position).getOutboundStops()));
            //Отсюда штраф
            holder.tv_outbound_cancellation_penalty.setText("");
            if (flight.getOutbound() != null) {
                if (flight.getOutbound().getCancellationPenalty() != null) {
                    if(flight.getOutbound().getCancellationPenalty() instanceof String)
                        holder.tv_outbound_cancellation_penalty.setText(flight.getOutbound().getCancellationPenalty());
                }
            }
        }
        // Same rules as the outbound block; without inbound segments the inbound block is hidden
        // below.
        if (flight.hasInboundSegments()) {
            // Same first-and-last-segment rule as the outbound leg, written into the views with
            // the suffix 2.
            Segment arriving = flight.getInbound().getSegments().get(flight.getInbound().getSegments().size() - 1);
            holder.fsr_duration2.setText(flight.getInbound().getTravelTime());
            holder.fsr_origin2.setText(flight.getInbound().getSegments().get(0).getDeparture());
            holder.fsr_destination2.setText(arriving.getArrival());
            holder.fsr_dep_date2.setText(flight.getInbound().getSegments().get(0).getDepartureTime());
            holder.fsr_arr_date2.setText(arriving.getArrivalTime());
            String url = "https://dev.travelhost.example/img/carriers_logo/images/" + flight.getInbound().getSegments().get(0).getCarrier() + ".png";
            Picasso.get()
                    .load(url)
                    .into(holder.fsr_arr_image);
            holder.fsr_stops2.setText(String.format(Locale.getDefault(), "%d stop(s)", flights.get(position).getInboundStops()));
            holder.tv_inbound_cancellation_penalty.setText("");
            if (flight.getInbound() != null) {
                if (flight.getInbound().getCancellationPenalty() != null) {
                    if(flight.getInbound().getCancellationPenalty() instanceof String)
                    holder.tv_inbound_cancellation_penalty.setText(flight.getInbound().getCancellationPenalty());
                }
            }

        }
        // The position is read at click time. It can be RecyclerView.NO_POSITION (-1) while the
        // row is being removed, and getItem would throw on that value.
        holder.view.setOnClickListener(view -> {
            onItemClickListener.onClick(holder.getAdapterPosition());
        });

        // Both branches set visibility, because a recycled row may come from a flight in the other
        // state.
        if (isReturnFLight && flight.hasInboundSegments()) {
            holder.inboundLayout.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.inboundLayout.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return flights.size();
    }

    /**
     * Replaces the list reference and rebinds all rows, with no per-item change notifications.
     */
    public void setItems(ArrayList<Flight> flights) {
        this.flights = flights;
        notifyDataSetChanged();
    }

    /**
     * Maps a position reported by OnItemClickListener back to its Flight; throws for a position
     * outside the list.
     */
    public Flight getItem(int position) {
        return flights.get(position);
    }

    /**
     * Holds one result row. Its annotated fields are filled through ButterKnife from the matching
     * ids in layout_flightsearchresult_n.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;

        @BindView(R.id.fsr_tv_price1)
        TextView fsr_tv_price;
        @BindView(R.id.fsr_dep_image)
        ImageView fsr_dep_image;
        @BindView(R.id.fsr_name1)
        TextView fsr_name;
        @BindView(R.id.fsr_origin)
        TextView fsr_origin;
        @BindView(R.id.fsr_destination)
        TextView fsr_destination;
        @BindView(R.id.fsr_dep_date)
        TextView fsr_dep_date;
        @BindView(R.id.fsr_arr_date)
        TextView fsr_arr_date;
        @BindView(R.id.fsr_stops)
        TextView fsr_stops;
        @BindView(R.id.fsr_duration)
        TextView fsr_duration;
        @BindView(R.id.tv_outbound_cancellation_penalty)
        TextView tv_outbound_cancellation_penalty;
        @BindView(R.id.tv_inbound_cancellation_penalty)
        TextView tv_inbound_cancellation_penalty;
        @BindView(R.id.fsr_arr_image)
        ImageView fsr_arr_image;
        @BindView(R.id.fsr_name2)
        TextView fsr_name2;
        @BindView(R.id.fsr_origin2)
        TextView fsr_origin2;
        @BindView(R.id.fsr_destination2)
        TextView fsr_destination2;
        @BindView(R.id.fsr_dep_date2)
        TextView fsr_dep_date2;
        @BindView(R.id.fsr_arr_date2)
        TextView fsr_arr_date2;
        @BindView(R.id.fsr_stops2)
        TextView fsr_stops2;
        @BindView(R.id.fsr_duration2)
        TextView fsr_duration2;
        @BindView(R.id.inbound_layout)
        LinearLayout inboundLayout;
        @BindView(R.id.divider)
        LinearLayout divider;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            // Fills the annotated fields from itemView; it throws if the layout lacks any bound
            // id, so the layout and the annotations must stay in step.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(int position);
    }
}
