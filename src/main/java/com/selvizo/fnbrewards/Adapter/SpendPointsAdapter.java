package com.selvizo.fnbrewards.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.fnbrewards.Database.products;
import com.selvizo.fnbrewards.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

/**
 * List adapter for products that can be redeemed. Clicks on cart, favourites and info are
 * forwarded to the listener.
 */
public class SpendPointsAdapter extends ArrayAdapter<products> {

    private final int layout;
    private final LayoutInflater layoutInflater;
    private Context context;
    private OnProductItemClickListener onProductItemClickListener;

    public interface OnProductItemClickListener {
        void onAddToCartClick(products product);
        void onAddToFavoritesClick(products product);
        void onMoreClick(products product);
    }

    public SpendPointsAdapter(Context context, int resource, List<products> objects, OnProductItemClickListener onProductItemClickListener) {
        super(context, resource, objects);

        layoutInflater = LayoutInflater.from(context);
        layout = resource;
        this.context = context;
        this.onProductItemClickListener = onProductItemClickListener;
    }

    /**
     * This only delegates, so the count is always the size of the backing list.
     */
    public int getCount() {
        return super.getCount();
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
            holder.title = (TextView) convertView.findViewById(R.id.tv_product_title);
            holder.points = (TextView) convertView.findViewById(R.id.tv_points);
            holder.cart = (ImageView) convertView.findViewById(R.id.iv_cart);
            holder.favorites = (ImageView) convertView.findViewById(R.id.iv_favorites);
            holder.more = (ImageView) convertView.findViewById(R.id.iv_more_info);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the children views.
            holder = (ViewHolder) convertView.getTag();
        }

        DecimalFormat formatter = new DecimalFormat("#,###");
        // Set product content for the list item.
        holder.product = getItem(position);
        holder.title.setText(getItem(position).getName());
        // The price is shown with thousands grouping and no decimals, for example "2500" shows as
        // "2,500 Pts". A value that is not numeric throws.
        holder.points.setText(String.format("%s Pts", formatter.format(Double.valueOf(getItem(position).getPrice_in_points()))));
        Picasso.get().load("https://images.example/media/image/" + getItem(position).getCover_image()).into(holder.icon);

        // Add to Cart
        holder.cart.setOnClickListener(view -> onProductItemClickListener.onAddToCartClick(getItem(position)));
        holder.favorites.setOnClickListener(view -> onProductItemClickListener.onAddToFavoritesClick(getItem(position)));
        holder.more.setOnClickListener(view -> onProductItemClickListener.onMoreClick(getItem(position)));

        return convertView;
    }

    /**
     * Class that keeps references to children views.
     */
    public static class ViewHolder {
        // Object reference.
        public products product;

        // Views displayed on screen.
        public ImageView icon;
        public TextView title;
        public TextView points;
        public ImageView cart;
        public ImageView favorites;
        public ImageView more;
    }
}
