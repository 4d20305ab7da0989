/*
 * Lists stop filter options as checkbox rows whose state lives in a map from stop label to checked
 * flag. The constructor copies the map's keys into a list that fixes the row order. Clicks on the
 * box or the whole row write the new state back into that same map, which getStopsMap hands to the
 * caller.
 */
package com.welderio.travel_module_new.adapters;

import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welderio.bluepontsmodule.R;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class StopsAdapter extends RecyclerView.Adapter<StopsAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        View view;
        CheckBox checkBox;
        ImageView iv_stop_image;
        TextView tv_stop;


        public ViewHolder(View view) {
            super(view);

            this.view = view;
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            iv_stop_image = (ImageView) view.findViewById(R.id.iv_stop_image);
            tv_stop = (TextView) view.findViewById(R.id.tv_stop);
        }

    }


    /**
     * The constructor replaces this with its argument and keeps it by reference. Row order follows
     * that map's key order, which is sorted when the map is a TreeMap.
     */
    private Map<String, Boolean> stopsMap = new TreeMap<>();
    private ArrayList<String> stopsList = new ArrayList<>();


    public StopsAdapter(Map<String, Boolean> stopsMap) {
        this.stopsMap = stopsMap;
        // Keys are copied only once, so the map must not gain or lose keys afterwards, or the row
        // count and positions would disagree.
        this.stopsList.addAll(stopsMap.keySet());
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_stop, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The stored Boolean is unboxed here, so every key needs a non-null flag.
        holder.checkBox.setChecked(stopsMap.get(stopsList.get(position)));
        holder.tv_stop.setText(stopsList.get(position));

        // The first four rows get their own icons; any row after them reuses the first icon.
        if (position == 0) {
            holder.iv_stop_image.setImageDrawable(ResourcesCompat.getDrawable(holder.view.getContext().getResources(), R.drawable.s_0, null));

        } else if (position == 1) {
            holder.iv_stop_image.setImageDrawable(ResourcesCompat.getDrawable(holder.view.getContext().getResources(), R.drawable.s_1, null));

        } else if (position == 2) {
            holder.iv_stop_image.setImageDrawable(ResourcesCompat.getDrawable(holder.view.getContext().getResources(), R.drawable.s_2, null));

        } else if (position == 3) {
            holder.iv_stop_image.setImageDrawable(ResourcesCompat.getDrawable(holder.view.getContext().getResources(), R.drawable.s_3m, null));

        } else {
            holder.iv_stop_image.setImageDrawable(ResourcesCompat.getDrawable(holder.view.getContext().getResources(), R.drawable.s_0, null));
        }


        // The box has already toggled itself when onClick runs, so isChecked gives the new state.
        holder.checkBox.setOnClickListener(view -> stopsMap.put(stopsList.get(holder.getAdapterPosition()), holder.checkBox.isChecked()));

        // A click elsewhere on the row toggles the box by hand, then stores the result the same
        // way.
        holder.view.setOnClickListener(view -> {
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            stopsMap.put(stopsList.get(holder.getAdapterPosition()), holder.checkBox.isChecked());
        });
    }


    public Map<String, Boolean> getStopsMap() {
        return this.stopsMap;
    }

    @Override
    public int getItemCount() {
        return stopsMap.size();
    }


}
