package com.selvizo.fnbrewards.Helpers;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * A date picker dialog built from an already themed context (Dialog_Help.displayDatePicker wraps
 * it in the Holo dialog theme), so the spinner picker of that theme is shown.
 */
public class FixedHoloDatePickerDialog extends DatePickerDialog {

    public FixedHoloDatePickerDialog(Context themedContext, OnDateSetListener listener,
                                     int year, int monthOfYear, int dayOfMonth) {
        super(themedContext, listener, year, monthOfYear, dayOfMonth);
    }
}
