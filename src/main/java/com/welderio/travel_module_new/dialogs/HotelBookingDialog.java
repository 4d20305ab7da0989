/*
 * Displays a title-less booking summary dialog with four values: average rate, number of rooms,
 * number of nights and total. The constructors inflate the layout and look up the four text views
 * through init. setData then fills them with ready-made strings, because the dialog does no
 * arithmetic or formatting itself.
 */
package com.welderio.travel_module_new.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Window;
import android.widget.TextView;

import com.welderio.bluepontsmodule.R;

public class HotelBookingDialog extends Dialog {

    private TextView tvAverageRateValue;
    private TextView tvNumberOfNightsValue;
    private TextView tvNumberOfRoomsValue;
    private TextView tvTotalValue;


    public HotelBookingDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public HotelBookingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    /**
     * Protected: lets a subclass or same-package caller set whether the dialog can be cancelled
     * and which listener hears about it.
     */
    protected HotelBookingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    private void init(){
        // Every constructor routes through here after requesting no title, so setData can be
        // called on any instance straight after construction.
        setContentView(R.layout.hotel_booking_dialog);

        tvAverageRateValue = findViewById(R.id.tv_average_rate_value);
        tvNumberOfRoomsValue = findViewById(R.id.tv_number_of_rooms_value);
        tvNumberOfNightsValue = findViewById(R.id.tv_number_of_nights_value);
        tvTotalValue = findViewById(R.id.tv_total_value);
    }

    /**
     * The order is rate, rooms, nights, total. All four are plain strings, so swapping rooms and
     * nights at a call site puts each value in the other's row without any error.
     */
    public void setData(String averageRateValue, String numberOfRooms, String numberOfNights, String total){
        tvAverageRateValue.setText(averageRateValue);
        tvNumberOfRoomsValue.setText(numberOfRooms);
        tvNumberOfNightsValue.setText(numberOfNights);
        tvTotalValue.setText(total);
    }
}
