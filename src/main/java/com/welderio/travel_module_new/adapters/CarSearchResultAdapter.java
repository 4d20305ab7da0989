/*
 * Fills list rows with rental-car search results. getView inflates a row only when no recycled
 * view is offered and caches its child views in a ViewHolder stored as the view's tag. On every
 * call it writes the Car at that position into the cached views and loads the car image with
 * Picasso. Taps on the row's car_goto area go to the OnItemClickListener given at construction,
 * together with the Car at that position.
 */
package com.welderio.travel_module_new.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welderio.bluepontsmodule.R;
import com.selvizo.fnbrewards.Helpers.Font_Help;
import com.welderio.travel_module_new.models.Car;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class CarSearchResultAdapter extends ArrayAdapter<Car> {

    /**
     * Cache of one row's child views plus the Car last bound to it, kept as the row's tag so a
     * recycled row skips the findViewById lookups.
     */
    public static class ViewHolder {
        public Car car;
        public TextView title, doors, price, auto, ac, seats;
        public ImageView car_image, supplier_logo, iv_ac;
        public LinearLayout car_goto;
    }
    private final LayoutInflater layoutInflater;
    private final int layout;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Receives the Car whose row had its car_goto area tapped.
     */
    public interface OnItemClickListener {
        void onClick(Car car);
    }

    public CarSearchResultAdapter(final Context context, final int resource, List<Car> objects, OnItemClickListener onItemClickListener) {
        super(context, resource, objects);
        layoutInflater = LayoutInflater.from(context);
        layout = resource;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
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
            // Inflated with a null parent, so the layout parameters of the XML root are not
            // resolved against the list.
            view = layoutInflater.inflate(layout, null);
            CarSearchResultAdapter.ViewHolder car_holder = new CarSearchResultAdapter.ViewHolder();
            // The font is set up only when a row is first inflated; recycled rows keep the font
            // they already have.
            Font_Help.setupFont(view.findViewById(R.id.car_goto));
            car_holder.title = (TextView) view.findViewById(R.id.title_car);
            car_holder.car_image = (ImageView) view.findViewById(R.id.iv_car_image);
            car_holder.supplier_logo = (ImageView) view.findViewById(R.id.iv_supplier);
            car_holder.doors = (TextView) view.findViewById(R.id.tv_doors);
            car_holder.price = (TextView) view.findViewById(R.id.tv_price);
            car_holder.seats = (TextView) view.findViewById(R.id.tv_seats);
            car_holder.auto = (TextView) view.findViewById(R.id.tv_auto);
            car_holder.ac = (TextView) view.findViewById(R.id.tv_ac);
            car_holder.iv_ac = (ImageView) view.findViewById(R.id.ac);
            car_holder.car_goto = (LinearLayout) view.findViewById(R.id.car_goto);
            view.setTag(car_holder);
        } else {
            view = convertView;
        }
        // Every view reaching this line carries a ViewHolder tag, because all rows come from the
        // branch above.
        CarSearchResultAdapter.ViewHolder holder = (CarSearchResultAdapter.ViewHolder) view.getTag();
        holder.car = getItem(position);
        holder.title.setText(String.format("%s", getItem(position).getName()));
        holder.doors.setText(String.format("%s", getItem(position).getDoorCount()));

        // getPriceInPoints is a string, so parseDouble throws on a null or non-numeric value; for
        // example "12500" becomes 12500.0 and then "12,500" followed by the mob_pts text.
        double priceDouble = Double.parseDouble(getItem(position).getPriceInPoints());
        // "#,###" groups thousands and keeps no decimals, using half-even rounding: 1234.5 gives
        // "1,234" and 1234.6 gives "1,235". The separator follows the default locale.
        DecimalFormat formatter2 = new DecimalFormat("#,###");
        holder.price.setText(String.format("%s " + context.getString(R.string.mob_pts), formatter2.format(priceDouble)));
        holder.seats.setText(String.format("x%s", getItem(position).getPassengerQuantity()));
        holder.auto.setText(getItem(position).getTransmissionType());
        // The listener is set again on every bind so that a recycled row reports the car at its
        // current position.
        holder.car_goto.setOnClickListener((view1) -> {
            onItemClickListener.onClick(getItem(position));
        });
        // Only the exact string "1" shows "A/C". Any other value shows "no", and a null value
        // throws.
        if(getItem(position).getAirCondition().equals("1"))
            holder.ac.setText("A/C");
        else
            holder.ac.setText("no");
        // The no_image drawable is shown while the image loads and when loading fails.
        Picasso.get()
                .load(getItem(position).getImage())
                .placeholder(R.drawable.no_image)
                .error(R.drawable.no_image)
                .into(holder.car_image);
        return view;
    }
}
