package com.selvizo.fnbrewards.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.fnbrewards.Database.categories;
import com.selvizo.fnbrewards.R;

import java.util.List;

/**
 * Grid adapter that shows each category as a square tile with a name and a background picked from
 * the category id.
 */
public class CategoryAdapter extends ArrayAdapter<categories> {

    private final int layout;
    private final LayoutInflater layoutInflater;

    /**
     * Constructor
     *
     * @param context  The current context.
     * @param resource The resource ID for a layout file containing a TextView to use when
     *                 instantiating views.
     * @param objects  The objects to represent in the ListView.
     */
    public CategoryAdapter(Context context, int resource, List<categories> objects) {
        super(context, resource, objects);

        layoutInflater = LayoutInflater.from(context);
        layout = resource;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        GridView grid = (GridView)parent;
        // Each tile's side is the grid's measured width split evenly across its columns, e.g. 900
        // px over 3 columns gives 300 px squares. Before the grid is measured this is 0, and the
        // parent must be a GridView or the cast throws.
        int size = grid.getMeasuredWidth()/grid.getNumColumns();
        // A ViewHolder keeps references to children views to avoid unnecessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can reuse it directly, there is
        // no need to reinflate it. We only inflate a new View when the
        // convertView supplied by ListView is null.
        if (convertView == null) {
            // The view is inflated without a parent, so the layout params from the XML root are
            // ignored and are set again below.
            convertView = layoutInflater.inflate(layout, null);

            // Creates a ViewHolder and store references to the two children views
            // we want to bind data to.
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_category_name);
            holder.viewLayout = (FrameLayout) convertView.findViewById(R.id.ll_category_item);
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the children views.
            holder = (ViewHolder) convertView.getTag();
        }

        // Set category content for the list item.
        holder.Categories = getItem(position);
        holder.name.setText(getItem(position).getName());
        // The id is turned into a string so it can be matched against the string cases in
        // getDrawableForCategory.
        holder.viewLayout.setBackgroundResource(getDrawableForCategory(String.valueOf(getItem(position).getId())));
        // LinearLayout params are used here, so the tile keeps its square size only if the frame's
        // parent in the layout is a LinearLayout.
        holder.viewLayout.setLayoutParams(new LinearLayout.LayoutParams(size,size));

        return convertView;
    }

    /**
     * Class that keeps references to children views.
     */
    public static class ViewHolder {
        // Object reference.
        public categories Categories;

        // Text displayed on screen.
        public TextView name;
        public FrameLayout viewLayout;
    }

    /**
     * Maps a category id to its tile drawable. The drawable numbers do not follow the ids in
     * order, so a new category needs its own case. Any id not listed falls back to the platform
     * dark gray color.
     */
    private int getDrawableForCategory(String Id) {
        switch (Id) {
            case "2":
                return R.drawable.category_1;
            case "5":
                return R.drawable.category_2;
            case "9":
                return R.drawable.category_3;
            case "16":
                return R.drawable.category_4;
            case "19":
                return R.drawable.category_5;
            case "1312":
                return R.drawable.category_13;
            case "24":
                return R.drawable.category_6;
            case "28":
                return R.drawable.category_7;
            case "35":
                return R.drawable.category_8;
            case "39":
                return R.drawable.category_9;
            case "45":
                return R.drawable.category_10;
            case "51":
                return R.drawable.category_11;
            case "55":
                return R.drawable.category_12;
            case "1331":
                return R.drawable.category_14;
            default:
                return android.R.color.darker_gray;
        }
    }
}
