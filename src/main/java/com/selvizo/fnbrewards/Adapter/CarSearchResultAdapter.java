/*
 * Turns each cars item into one list row. A row view is inflated only when the list offers none to
 * recycle, its child views are cached in a ViewHolder kept as the view's tag, and every getView
 * call rebinds all fields from the item at that position. The tap handler copies the item and the
 * static theArguments into CarDetailActivity's statics and only then starts it. So theArguments
 * must be set before the list can be tapped, and the context given to the constructor must be an
 * Activity for the cast to succeed.
 */
package com.selvizo.fnbrewards.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.fnbrewards.Database.cars;
import com.selvizo.fnbrewards.Helpers.Font_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.Travel.CarDetailActivity;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * The rows of CarSearchResultActivity: one car offer each (price already in points). A tap hands
 * the car and the search arguments to CarDetailActivity through its statics and starts it for
 * result from the list's activity, so result 24 comes back to CarSearchResultActivity.
 */
public class CarSearchResultAdapter extends ArrayAdapter<cars> {

    /** The "key#value##..." search string, set by CarSearchResultActivity before the list fills. */
    public static String theArguments;
    /** The rental length in days (fractional), set by CarSearchResultActivity.calcDuration. */
    public static double theDuration;

    /**
     * Cached child views of one row. They are found once per inflation, so rebinding a recycled
     * row skips every findViewById.
     */
    private static class ViewHolder {
        TextView title, supplier, doors, seats, auto, ac, price;
        ImageView car_image, iv_ac;
        LinearLayout car_goto;
    }

    private final LayoutInflater layoutInflater;
    private final int layout;
    private final Context context;

    public CarSearchResultAdapter(Context context, int layout, ArrayList<cars> objects) {
        super(context, layout, objects);
        this.layoutInflater = LayoutInflater.from(context);
        this.layout = layout;
        this.context = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Fonts and view lookups run only for a freshly inflated row; a recycled convertView
        // already carries its holder as its tag.
        if (view == null) {
            view = layoutInflater.inflate(layout, parent, false);
            ViewHolder holder = new ViewHolder();
            Font_Help.setupFont(view);
            holder.car_goto = view.findViewById(R.id.car_goto);
            holder.title = view.findViewById(R.id.title_car);
            holder.supplier = view.findViewById(R.id.tv_supplier);
            holder.car_image = view.findViewById(R.id.iv_car_image);
            holder.doors = view.findViewById(R.id.tv_doors);
            holder.seats = view.findViewById(R.id.tv_seats);
            holder.auto = view.findViewById(R.id.tv_auto);
            holder.ac = view.findViewById(R.id.tv_ac);
            holder.iv_ac = view.findViewById(R.id.ac);
            holder.price = view.findViewById(R.id.tv_price);
            view.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        final cars car = getItem(position);

        holder.title.setText(car.getTitle());
        holder.supplier.setText(car.getSupplier());
        holder.doors.setText(car.getDoors());
        holder.seats.setText(car.getSeats());
        holder.auto.setText(car.getAuto());
        // Visibility is set both ways because rows are reused: a row that last showed a car
        // without A/C must be made visible again for a car that has it.
        int acVisibility = car.getAc().isEmpty() ? View.GONE : View.VISIBLE;
        holder.ac.setText(car.getAc());
        holder.ac.setVisibility(acVisibility);
        holder.iv_ac.setVisibility(acVisibility);
        // The price must parse as a decimal number. With the pattern "#,###" and default rounding,
        // "12345.6" shows as "12,346" in an English locale, followed by the points label.
        holder.price.setText(String.format("%s %s", new DecimalFormat("#,###").format(Double.parseDouble(car.getPrice())),
                context.getString(R.string.mob_pts)));
        // no_image fills the view while loading and after a failed load, so a recycled row does
        // not keep the previous car's picture.
        Picasso.get().load(car.getImageUrl()).placeholder(R.drawable.no_image).error(R.drawable.no_image)
                .into(holder.car_image);

        // The listener is replaced on every bind, so a recycled row opens the car now at this
        // position, which the final local car captures.
        holder.car_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CarDetailActivity.car = car;
                CarDetailActivity.theArguments = theArguments;
                ((Activity) context).startActivityForResult(new Intent(context, CarDetailActivity.class), 1);
            }
        });
        return view;
    }
}
