package com.selvizo.fnbrewards.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.fnbrewards.Database.partners;
import com.selvizo.fnbrewards.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * List adapter that shows each partner's name and remotely loaded logo.
 */
public class PartnerAdapter extends ArrayAdapter<partners> {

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
    public PartnerAdapter(Context context, int resource, List<partners> objects) {
        super(context, resource, objects);

        layoutInflater = LayoutInflater.from(context);
        layout = resource;
        this.context = context;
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

            // Creates a ViewHolder and store references to the two children views
            // we want to bind data to.
            holder = new ViewHolder();

            holder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            // The name is bound through the Activity_M34_v3 view id.
            holder.name = (TextView) convertView.findViewById(R.id.Activity_M34_v3);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the children views.
            holder = (ViewHolder) convertView.getTag();
        }

        // Set partner content for the list item.
        holder.partners = getItem(position);
        holder.name.setText(getItem(position).getName());
        // The image name is appended straight to the image base URL. Picasso handles the async
        // load and the recycling of the icon.
        Picasso.get().load("https://images.example/media/image/" + getItem(position).getImage()).into(holder.icon);

        return convertView;
    }

    /**
     * Class that keeps references to children views.
     */
    public static class ViewHolder {
        // Object reference.
        public partners partners;

        // Views displayed on screen.
        public ImageView icon;
        public TextView name;
    }
}
