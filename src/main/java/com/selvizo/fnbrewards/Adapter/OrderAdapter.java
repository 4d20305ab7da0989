package com.selvizo.fnbrewards.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.fnbrewards.Helpers.OrderDetail_Help;
import com.selvizo.fnbrewards.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

/**
 * List adapter for the order summary: unit points, quantity, shipping and the line total.
 */
public class OrderAdapter extends ArrayAdapter<OrderDetail_Help> {

    private final int layout;
    private final LayoutInflater layoutInflater;
    private Context context;

    /**
     * Constructor
     *
     * @param context  The current context.
     * @param resource The resource ID for a layout file containing a TextView to use when
     *                 instantiating views.
     * @param objects  The objects to represent in the ListView.
     */
    public OrderAdapter(Context context, int resource, List<OrderDetail_Help> objects) {
        super(context, resource, objects);
        this.context = context;

        layoutInflater = LayoutInflater.from(context);
        layout = resource;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is
        // no need to reinflate it. We only inflate a new View when the
        // convertView supplied by ListView is null.
        if (convertView == null) {
            convertView = layoutInflater.inflate(layout, null);

            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            holder.title = (TextView) convertView.findViewById(R.id.txt_sum_title);
            holder.point = (TextView) convertView.findViewById(R.id.txt_sum_points);
            holder.quantity = (TextView) convertView.findViewById(R.id.txt_sum_quantity);
            holder.shipping = (TextView) convertView.findViewById(R.id.txt_sum_shipping);
            holder.total = (TextView) convertView.findViewById(R.id.txt_sum_total);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the children views.
            holder = (ViewHolder) convertView.getTag();
        }

        // Set order content for the list item.
        holder.title.setText(getItem(position).getTitle());

        DecimalFormat formatter = new DecimalFormat("#,###");
        // Points, quantity and shipping are numeric strings. A value that cannot be parsed throws
        // outside the try block below.
        holder.point.setText( formatter.format(Double.valueOf(getItem(position).getPoints())) + " Pts");
        holder.quantity.setText(getItem(position).getQuantity());
        System.out.println("=============JOHN SHIPPING:::::::::" + getItem(position).getShipping());
        // Vouchers pay shipping once; other items pay it per unit.
        if (!getItem(position).getIsVoucher().equals("1"))
            holder.shipping.setText(formatter.format(Double.valueOf(getItem(position).getShipping())*Double.valueOf( getItem(position).getQuantity() )) + " Pts");
        else
            holder.shipping.setText(formatter.format(Double.valueOf(getItem(position).getShipping()) ) + " Pts");
        try {
            // Voucher total = points × quantity + shipping, for example 1000×2+50 = 2,050. For
            // other items, shipping is also multiplied by quantity, giving 1000×2+50×2 = 2,100.
            if (getItem(position).getIsVoucher().equals("1")) {
                System.out.println("@@@@: isVoucher: true " + getItem(position).getTitle());
                holder.total.setText(formatter.format(Double.valueOf(getItem(position).getPoints()) * Double.valueOf(getItem(position).getQuantity()) + Double.valueOf(getItem(position).getShipping())) + " Pts");
            } else {
                System.out.println("@@@@: isVoucher: false "  + getItem(position).getTitle());
                holder.total.setText(formatter.format(Double.valueOf(getItem(position).getPoints()) * Double.valueOf(getItem(position).getQuantity()) + Double.valueOf( getItem(position).getShipping() )*Double.valueOf(getItem(position).getQuantity())) + " Pts");
            }
        } catch (Exception e) {

        }

        Picasso.get().load("https://images.example/media/image/" + getItem(position).getImage()).into(holder.icon);
        return convertView;
    }

    /**
     * Class that keeps references to children views.
     */
    public static class ViewHolder {
        // Views displayed on screen.
        public ImageView icon;
        public TextView title;
        public TextView point;
        public TextView quantity;
        public TextView shipping;
        public TextView total;
    }

}
