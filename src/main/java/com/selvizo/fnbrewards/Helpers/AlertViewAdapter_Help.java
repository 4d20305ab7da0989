/*
 * Adapter that shows string items in the platform's select-dialog row layout and can put a
 * drawable resource to the left of each row's text.
 */
package com.selvizo.fnbrewards.Helpers;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class AlertViewAdapter_Help extends ArrayAdapter<String> {

    /**
     * Drawable resource ids matched to items by position; stays null with the list constructor, so
     * those rows get no icon.
     */
    private Integer[] icons;

    public AlertViewAdapter_Help(Context context, List<String> strings) {
        super(context, android.R.layout.select_dialog_item, strings);
    }

    public AlertViewAdapter_Help(Context context, String[] strings, Integer[] icons) {
        super(context, android.R.layout.select_dialog_item, strings);
        this.icons = icons;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);

        if (icons != null && position < icons.length) {
            textView.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
        }

        // Add margin between image and text (support various screen densities)
        int dp5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
        // 12 dp is converted to pixels using the display density, so a 2.0-density screen gets 24
        // px between icon and text.
        textView.setCompoundDrawablePadding(dp5);

        return view;
    }





}
