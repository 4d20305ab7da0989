/*
 * Lists stops as checkable rows and keeps each row's checked state in the map passed to the
 * constructor, keyed by stop label. The labels are copied once into stopsList in the map's
 * iteration order, which gives each position its key. Clicks on the checkbox or on the row write
 * the new state back into that map, which getStopsMap returns.
 */
package com.welderio.travel_module.adapters;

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
    private Map<String, Boolean> stopsMap = new TreeMap<>();
    private ArrayList<String> stopsList = new ArrayList<>();

    /**
     * The passed map replaces the TreeMap default, so row order follows the passed map's iteration
     * order.
     */
    public StopsAdapter(Map<String, Boolean> stopsMap) {
        this.stopsMap = stopsMap;
        this.stopsList.addAll(stopsMap.keySet());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_stop, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.checkBox.setChecked(stopsMap.get(stopsList.get(position)));
        holder.tv_stop.setText(stopsList.get(position));
        // The first four positions get their own icons; position 4 and beyond reuse the position 0
        // icon.
        if (position == 0) {
            holder.iv_stop_image.setImageDrawable(ResourcesCompat.getDrawable(holder.view.getContext().getResources(), R.drawable.s_0, null));
        } else if(position == 1){
            holder.iv_stop_image.setImageDrawable(ResourcesCompat.getDrawable(holder.view.getContext().getResources(), R.drawable.s_1, null));
        } else if(position == 2){
            holder.iv_stop_image.setImageDrawable(ResourcesCompat.getDrawable(holder.view.getContext().getResources(), R.drawable.s_2, null));
        } else if(position == 3){
            holder.iv_stop_image.setImageDrawable(ResourcesCompat.getDrawable(holder.view.getContext().getResources(), R.drawable.s_3m, null));
        } else {
            holder.iv_stop_image.setImageDrawable(ResourcesCompat.getDrawable(holder.view.getContext().getResources(), R.drawable.s_0, null));
        }
        // A CheckBox toggles itself before its click listener runs, so isChecked here is already
        // the new state.
        holder.checkBox.setOnClickListener(view -> {
            Boolean value = stopsMap.put(stopsList.get(holder.getAdapterPosition()), holder.checkBox.isChecked());
        });
        // setChecked does not fire the checkbox's click listener, so a row click must store the
        // toggled state itself.
        holder.view.setOnClickListener(view -> {
            holder.checkBox.setChecked(!holder.checkBox.isChecked());
            stopsMap.put(stopsList.get(holder.getAdapterPosition()), holder.checkBox.isChecked());
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        CheckBox checkBox;
        ImageView iv_stop_image;
        TextView tv_stop;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            checkBox = itemView.findViewById(R.id.checkBox);
            iv_stop_image = itemView.findViewById(R.id.iv_stop_image);
            tv_stop = itemView.findViewById(R.id.tv_stop);
        }
    }

    @Override
    public int getItemCount() {
        return stopsMap.size();
    }

    /**
     * Returns the same map the rows edit, so it holds the latest checked states.
     */
    public Map<String, Boolean> getStopsMap() {
        return stopsMap;
    }
}
