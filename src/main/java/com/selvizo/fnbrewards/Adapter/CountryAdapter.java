package com.selvizo.fnbrewards.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvizo.fnbrewards.Helpers.Font_Help;
import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.SubMenu.HomeActivity;
import com.selvizo.fnbrewards.SubMenu.LeftMenu.MyCountryActivity;

import java.util.List;

/**
 * List adapter for country names that marks the currently selected country with green text and a
 * tick.
 */
public class CountryAdapter extends ArrayAdapter<String> {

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
    public CountryAdapter(Context context, int resource, List<String> objects) {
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

            // Creates a ViewHolder and store references to the children views
            // we want to bind data to.
            holder = new ViewHolder();

            View v = convertView.findViewById(R.id.country_item_main);
            // Fonts are applied only when a row is first inflated, so recycled rows keep the font
            // they already have.
            Font_Help.setupFont(v);
            holder.name = (TextView) convertView.findViewById(R.id.txt_country_name);
            holder.tick = (ImageView) convertView.findViewById(R.id.iv_green_tick);

            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the children views.
            holder = (ViewHolder) convertView.getTag();
        }

        // Set country content for the list item.
        holder.name.setText(getItem(position));

        // The match is by name against a static field, so two entries with the same name would
        // both show as selected.
        if (getItem(position).equals(MyCountryActivity.currentSelectedCountry)) {
            holder.name.setTextColor(Color.parseColor("#69A34d"));
            holder.tick.setVisibility(View.VISIBLE);
        } else {
            holder.name.setTextColor(Color.parseColor("#8d8d8d"));
            holder.tick.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, which replaces the one from the row's earlier
        // position. This is needed because rows are recycled.
        holder.name.setOnClickListener(v -> {
            MyCountryActivity.currentSelectedCountry = getItem(position);
            // The country id is the server's id of the tapped name.
            HomeActivity.CountryId = MyCountryActivity.countryIds.get(getItem(position));

            ((BaseAdapter) MyCountryActivity.lvCountries.getAdapter()).notifyDataSetChanged();
        });

        return convertView;
    }

    /**
     * Class that keeps references to children views.
     */
    public static class ViewHolder {
        // Text displayed on screen.
        public TextView name;
        public String countryid;
        public ImageView tick;
    }
}
