/*
 * Shows a title-less dialog that lists airline carriers, each with a boolean flag, and after OK
 * hands the edited flags back through getAirlines. The OK handler reads the adapter and calls the
 * listener, so setCarriersList and setOnClickListener need to be called before the user presses
 * OK. The listener then reads the result with getAirlines.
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
import com.welderio.travel_module_new.adapters.CarriersAdapter;

import java.util.HashMap;

public class AirlinesSelectDialog extends Dialog{

    private RecyclerView carriersList;
    private Button btnOk;
    private CarriersAdapter carriersAdapter;
    private OnClickListener onClickListener;
    /**
     * Starts empty, is replaced by the map given to setCarriersList, and is replaced again by the
     * adapter's map when OK is pressed.
     */
    private HashMap<String, Boolean> airlines = new HashMap<>();


    public AirlinesSelectDialog(@NonNull Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, which init calls, so it comes
        // first in each constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public AirlinesSelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public interface OnClickListener{
        void onOkClick();
    }

    public void setOnClickListener(OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    /**
     * Each call builds a new CarriersAdapter over the given map and replaces any earlier adapter
     * and layout manager.
     */
    public void setCarriersList(HashMap<String, Boolean> list){
        airlines = list;
        carriersAdapter = new CarriersAdapter(airlines);
        carriersList.setAdapter(carriersAdapter);
        carriersList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void init(){
        setContentView(R.layout.dialog_airlines_select);
        carriersList = findViewById(R.id.carriers_list);
        btnOk = findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updated before the listener is notified, so onOkClick can call getAirlines and
                // see the adapter's current selection.
                airlines = carriersAdapter.getCarriersCodes();
                onClickListener.onOkClick();
            }
        });
    }

    public HashMap<String, Boolean> getAirlines(){
        return airlines;
    }

}
