/*
 * Lists the flight segments of one leg, one row per Segment. Child views are cached in a
 * ViewHolder tag, as in the car adapter. Each row shows the carrier logo loaded by Picasso from
 * the carrier code, the departure and arrival times and places, the duration, baggage, cabin
 * class, and the carrier with the flight number. The departure date is shown only on the first
 * row, formatted by Utils.parseDate2. The constructor also initializes the shared FontManager
 * instance with R.xml.fonts.
 */
package com.welderio.travel_module_new.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderio.bluepontsmodule.R;
import com.welderio.travel_module_new.Utils;
import com.welderio.travel_module_new.models.Segment;
import com.squareup.picasso.Picasso;

import fontam.manager.FontManager;

import java.util.List;

public class FlightDetailItemAdapter extends ArrayAdapter<Segment> {

    public static String theArguments = "";

    /**
     * Caches the child views of one segment row; it is stored as the row's tag.
     */
    public static class ViewHolder {
        public Segment segment;
        public TextView tvDepTime, tvDate, tvArrTime, tvDeparture, tvArrival, tvDuration, tvBaggageAllowance, tvCabinClassName, tvCarrierCode;
        public ImageView ivCarrierImage;
    }
    private final LayoutInflater layoutInflater;
    private final int layout;
    private Context context;

    public FlightDetailItemAdapter(final Context context, final int resource, List<Segment> objects) {
        super(context, resource, objects);
        layoutInflater = LayoutInflater.from(context);
        layout = resource;
        this.context = context;
        // Runs again for each adapter that is created, against the same FontManager singleton.
        FontManager.getInstance().initialize(context, R.xml.fonts);
    }

    @Override
    public int getCount() {
        int superCount = super.getCount();
        return superCount;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            // Inflated with a null parent, as in the car adapter.
            view = layoutInflater.inflate(layout, null);
            ViewHolder holder = new ViewHolder();
            holder.tvDepTime = (TextView) view.findViewById(R.id.tv_dep_time);
            holder.tvArrTime = (TextView) view.findViewById(R.id.tv_arr_time);
            holder.tvDeparture = (TextView) view.findViewById(R.id.tv_departure);
            holder.tvArrival = (TextView) view.findViewById(R.id.tv_arrival);
            holder.tvDuration = (TextView) view.findViewById(R.id.tv_duration);
            holder.tvBaggageAllowance = (TextView) view.findViewById(R.id.tv_baggage_allowance);
            holder.tvCabinClassName = (TextView) view.findViewById(R.id.tv_cabin_class_name);
            holder.ivCarrierImage = (ImageView) view.findViewById(R.id.iv_carrier_image);
            holder.tvCarrierCode = (TextView) view.findViewById(R.id.tv_carrier_code);
            holder.tvDate = (TextView) view.findViewById(R.id.tv_date);
            view.setTag(holder);
        } else {
            view = convertView;
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        holder.segment = getItem(position);
        // The logo file is named by the carrier code, so carrier "XY" loads XY.png.
        String url = "https://dev.travelhost.example/img/carriers_logo/images/" + getItem(position).getCarrier() + ".png";
        Picasso.get()
                .load(url)
                .into(holder.ivCarrierImage);
        holder.tvDepTime.setText(getItem(position).getDepartureTime());
        String dateDep = getItem(position).getDepartureDate();
        // The raw departure date is handed to Utils.parseDate2 for display; it is set on every
        // row, but only the first row keeps it visible.
        holder.tvDate.setText(Utils.parseDate2(dateDep));
        holder.tvArrTime.setText(getItem(position).getArrivalTime());
        holder.tvDeparture.setText(getItem(position).getDeparture());
        holder.tvArrival.setText(getItem(position).getArrival());
        // Duration is set only when present; otherwise it is cleared so a recycled row does not
        // keep the previous segment's duration.
        if (getItem(position) != null && getItem(position).getTravelTime() != null)
            holder.tvDuration.setText(getItem(position).getTravelTime());
        else
            holder.tvDuration.setText("");
        holder.tvBaggageAllowance.setText(getItem(position).getBaggage());
        holder.tvCabinClassName.setText(getItem(position).getCabinClass());
        // Example: carrier "XY" and flight number "123" give "XY 123".
        holder.tvCarrierCode.setText(String.format("%s %s",getItem(position).getCarrier(),getItem(position).getFlightNumber()));
        // Only the first segment shows the date, so it reads as a header for the whole leg.
        // Visibility is set in both branches because rows are recycled.
        if(position == 0)
            holder.tvDate.setVisibility(View.VISIBLE);
        else
            holder.tvDate.setVisibility(View.GONE);

        return view;
    }
}
