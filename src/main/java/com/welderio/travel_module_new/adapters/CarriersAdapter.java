/*
 * Shows a checkable RecyclerView list of carrier codes. Each row has the carrier's logo, loaded by
 * Picasso from a URL built from the code, and a checkbox labelled with the code. The map given to
 * the constructor holds the selection state and is used directly, so each toggle writes into the
 * caller's map. getCarriersCodes and isSelected read back that same map.
 */
package com.welderio.travel_module_new.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.welderio.bluepontsmodule.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class CarriersAdapter extends RecyclerView.Adapter<CarriersAdapter.ViewHolder> {

    private static final String TAG = "CarriersAdapter";
    private HashMap<String, Boolean> carriersCodes = new HashMap<>();
    /**
     * Row order: the map's keys are captured once in the constructor, in the map's iteration
     * order, and position n shows codes.get(n).
     */
    private ArrayList<String> codes = new ArrayList<>();


    public CarriersAdapter(HashMap<String, Boolean> carriersCodes) {
        this.carriersCodes = carriersCodes;
        this.codes.addAll(carriersCodes.keySet());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_carrier, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        String code = codes.get(position);
        // The code is placed in the URL as is, so a code "XY" loads the file named XY.png.
        String url = "https://dev.travelhost.example/img/carriers_logo/images/" + code + ".png";
        Log.d(TAG, "url - " + url);
        Picasso.get()
                .load(url)
                .into(holder.ivCarrierLogo);
        // The value is unboxed from Boolean, so the map must hold a non-null value for every code,
        // or this throws.
        holder.checkBox.setChecked(carriersCodes.get(code));
        // The code also shows as text: the logo host may not answer.
        holder.checkBox.setText(code);
        // A tap on the row flips the checkbox and stores the new state. getAdapterPosition picks
        // the code the row shows now, not the code it showed when it was bound.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.checkBox.setChecked(!holder.checkBox.isChecked());
                carriersCodes.put(codes.get(holder.getAdapterPosition()), holder.checkBox.isChecked());
            }
        });
        // The CheckBox has already toggled itself when this click fires, so only its new state is
        // stored.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                carriersCodes.put(codes.get(holder.getAdapterPosition()), holder.checkBox.isChecked());

            }
        });

    }

    @Override
    public int getItemCount() {
        return carriersCodes.size();
    }

    public String getItem(int index) {
        return codes.get(index);
    }

    /**
     * Throws for a code missing from the map, because a null Boolean cannot be unboxed.
     */
    public boolean isSelected(String code) {
        return carriersCodes.get(code);
    }

    public HashMap<String, Boolean> getCarriersCodes() {
        return carriersCodes;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        CheckBox checkBox;
        ImageView ivCarrierLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            view = itemView;
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
            ivCarrierLogo = (ImageView) itemView.findViewById(R.id.iv_carrier_logo);
        }
    }

}
