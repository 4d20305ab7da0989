package com.selvizo.fnbrewards.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.fnbrewards.Database.favorites;
import com.selvizo.fnbrewards.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

/**
 * List adapter for favourite products. Clicks on the cart, delete and info icons are passed to the
 * listener given to the constructor.
 */
public class FavoritesAdapter extends ArrayAdapter<favorites> {

    private final int layout;
    private final LayoutInflater layoutInflater;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Callbacks for the row buttons. Cart and delete receive only the product id, while "more"
     * receives the whole favourite.
     */
    public interface OnItemClickListener {
        void onAddToCartClick(String productId);
        void onDeleteClick(String productId);
        void onMoreClick(favorites favorite);
    }

    public FavoritesAdapter(Context context, int resource, List<favorites> objects, OnItemClickListener onItemClickListener) {
        super(context, resource, objects);

        layoutInflater = LayoutInflater.from(context);
        layout = resource;
        this.context = context;
        this.onItemClickListener = onItemClickListener;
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
            holder.points = (TextView) convertView.findViewById(R.id.tv_product_points);
            holder.addCart = (ImageView) convertView.findViewById(R.id.iv_cart);
            holder.delete = (ImageView) convertView.findViewById(R.id.iv_trash);
            holder.more = (ImageView) convertView.findViewById(R.id.iv_more_info);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the children views.
            holder = (ViewHolder) convertView.getTag();
        }

        // Set favorite content for the list item.
        holder.favorites = getItem(position);
        holder.title.setText(getItem(position).getName());

        DecimalFormat formatter = new DecimalFormat("#,###");
        // The price string is parsed as a double and grouped with no decimals, for example "12500"
        // shows as "12,500 Pts". A value that is not numeric throws NumberFormatException and stops
        // the row from binding.
        holder.points.setText( formatter.format(Double.valueOf(getItem(position).getPrice_in_points())) + " Pts");

        // The cover image name is appended straight to the image base URL. Picasso loads it
        // asynchronously into the recycled icon.
        Picasso.get().load("https://images.example/media/image/" + getItem(position).getCover_image()).into(holder.icon);

        // The listeners read getItem(position) when clicked, not when bound. If the list changes
        // before a click, they may act on a different item.
        holder.delete.setOnClickListener(view -> onItemClickListener.onDeleteClick(getItem(position).getProduct_id()));

        // Add to Cart
        holder.addCart.setOnClickListener(view ->  onItemClickListener.onAddToCartClick(getItem(position).getProduct_id()));

        holder.more.setOnClickListener(view -> onItemClickListener.onMoreClick(getItem(position)));

        return convertView;
    }

    /**
     * Class that keeps references to children views.
     */
    public static class ViewHolder {
        // Object reference.
        public favorites favorites;

        public ImageView icon;
        public TextView title;
        public TextView points;
        public ImageView addCart;
        public ImageView delete;
        public ImageView more;
    }


}
