/*
 * Binds each Transactions record to one statement row that shows a partner name, a signed point
 * amount and a date. getView reuses inflated rows through a ViewHolder kept in the view tag. It
 * looks up the partner name in a map keyed by partner id. It then chooses the rewarded or the
 * redeemed points, tidies doubled signs, negates cashback and redemption amounts, and writes the
 * date as day/month/year.
 */
package com.selvizo.fnbrewards.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selvizo.fnbrewards.Database.Transactions;
import com.selvizo.fnbrewards.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class StatementAdapter extends ArrayAdapter<Transactions> {

    private final int layout;
    private final LayoutInflater layoutInflater;
    /**
     * Keyed by partner id; the "name" field of the matching JSON object is shown, and an unknown
     * id gives empty text.
     */
    private final HashMap<String, JSONObject> partner;

    public StatementAdapter(Context context, int layout, List<Transactions> transItems, HashMap<String, JSONObject> part) {
        super(context, layout, transItems);
        layoutInflater = LayoutInflater.from(context);
        this.layout = layout;
        partner = part;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A null view means no row can be recycled, so a new one is inflated and its three
        // TextViews are looked up once and cached in the tag.
        if (view == null) {
            view = layoutInflater.inflate(layout, null);
            holder = new ViewHolder();
            holder.txt_partner = view.findViewById(R.id.txt_statment_pratner);
            holder.txt_points = view.findViewById(R.id.txt_statment_points);
            holder.txt_date = view.findViewById(R.id.txt_statment_date);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        DecimalFormat formatter = new DecimalFormat("#,###");

        try {
            // If the JSON object has no "name" field, getString throws and the catch skips setting
            // the text.
            holder.txt_partner.setText(partner.containsKey(getItem(position).getPartner_id()) ? partner.get(getItem(position).getPartner_id()).getString("name") : "");
        } catch (Exception ex) {
            ex.getLocalizedMessage();
        }

        String points_rewarded;
        // A trx_reward of "1" takes the rewarded amount; any other value takes the redeemed
        // amount.
        if (getItem(position).getTrx_reward().equals("1")) {
            points_rewarded = getItem(position).getPoints_rewarded();
        } else {
            points_rewarded = getItem(position).getPoints_redeemed();
        }
        // Collapses doubled signs before parsing, for example "--50" becomes "+50", and "-+50" or
        // "+-50" becomes "50".
        if (points_rewarded != null && points_rewarded.contains("--")) {
            points_rewarded = points_rewarded.replace("--", "+");
        } else if (points_rewarded != null && (points_rewarded.contains("-+") || points_rewarded.contains("+-"))) {
            points_rewarded = points_rewarded.replace("-+", "");
            points_rewarded = points_rewarded.replace("+-", "");
        }

        try {
            Double dbl_points = 0.0;
            String type = getItem(position).getType();
            Boolean boo_cashback = false;

            String str_notes = getItem(position).getNotes();
            // Notes that contain "cashback" in any letter case also count as a deduction, whatever
            // the type is.
            if (str_notes != null && str_notes.toLowerCase().contains("cashback")) {
                boo_cashback = true;
            }

            // Cashback and redemptions are shown as deductions
            if (type.equals(getContext().getString(R.string.mob_lbl_cashback)) || boo_cashback || type.equals(getContext().getString(R.string.mob_lbl_redeemed))) {
                if (points_rewarded != null && !points_rewarded.equals("null")) {
                    // A deduction such as "120" becomes -120.0. A null value or the text "null"
                    // leaves the value at 0.
                    dbl_points = Double.valueOf(points_rewarded) * -1;
                }
            } else {
                if (points_rewarded != null && !points_rewarded.equals("null"))
                    dbl_points = Double.valueOf(points_rewarded);
            }

            // With "#,###" and the "+" positive prefix, 1500.0 shows as "+1,500", -120.0 shows as
            // "-120", and no fraction digits are printed.
            formatter.setPositivePrefix("+");
            holder.txt_points.setText(formatter.format(dbl_points));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        SimpleDateFormat simpleDate = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Calendar calendar = Calendar.getInstance();
            // Keeps only the text before the first space and parses it as yyyy-MM-dd. If there is
            // no space, indexOf returns -1, substring throws, and the date text stays unset.
            calendar.setTime(simpleDate.parse(getItem(position).getCreated_at().substring(0, getItem(position).getCreated_at().indexOf(" "))));
            // Calendar.MONTH counts from zero, hence the +1. Days and months are not zero-padded.
            holder.txt_date.setText(calendar.get(Calendar.DATE) + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.YEAR));
        } catch (Exception e) {
        }

        return view;
    }

    /**
     * Caches the row's three TextViews so that recycled rows skip findViewById.
     */
    public static class ViewHolder {
        public TextView txt_partner;
        public TextView txt_points;
        public TextView txt_date;
    }

}
