/*
 * Shows a title-less dialog that lists stop options, each with a boolean flag, and after OK
 * returns the edited flags through getSelectedStops. setSelectedStops creates the adapter that the
 * OK handler reads, so it and setOnClickListener need to be called before OK is pressed. onOkClick
 * runs only after selectedStops has been refreshed from the adapter.
 */
package com.welderio.travel_module_new.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.welderio.bluepontsmodule.R;
import com.welderio.travel_module_new.adapters.StopsAdapter;

import java.util.Map;
import java.util.TreeMap;

public class StopsSelectDialog extends Dialog {

    private RecyclerView stopsList;
    private Button btnOk;
    private StopsAdapter stopsAdapter;
    private StopsSelectDialog.OnClickListener onClickListener;
    /**
     * The TreeMap keeps its keys sorted only until setSelectedStops swaps in the caller's map,
     * whose own ordering applies from then on.
     */
    private Map<String, Boolean> selectedStops = new TreeMap<>();


    public StopsSelectDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public StopsSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public interface OnClickListener{
        void onOkClick();
    }

    public void setOnClickListener(StopsSelectDialog.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    private void init(){
        setContentView(R.layout.dialog_stops_select);
        stopsList = findViewById(R.id.stops_list);
        btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshed before the listener runs, so onOkClick sees the adapter's map through
                // getSelectedStops.
                selectedStops = stopsAdapter.getStopsMap();
                onClickListener.onOkClick();
            }
        });
    }

    /**
     * Each call replaces the adapter and layout manager. Until OK is pressed, getSelectedStops
     * returns this same map object.
     */
    public void setSelectedStops(Map<String, Boolean> stopsMap) {
        selectedStops = stopsMap;
        stopsAdapter = new StopsAdapter(stopsMap);
        stopsList.setAdapter(stopsAdapter);
        stopsList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public Map<String, Boolean> getSelectedStops(){
        return selectedStops;
    }
}
