/*
 * Two InputFilter instances limit what can be typed into name and email fields, and static helpers
 * close the soft keyboard. setupUI walks a view tree recursively and gives every view that is not
 * an EditText a touch listener that calls hideSoftKeyboard. Tapping outside a text field therefore
 * closes the keyboard, while the touch still reaches the view.
 */
package com.selvizo.fnbrewards.Helpers;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class Keyboard_Help {
    /**
     * The name filter accepts letters, digits, comma, space, hyphen, underscore, period and
     * apostrophe. Returning "" discards the whole inserted range, not just the bad character, so
     * pasting "Ann#Lee" inserts nothing. Returning null keeps the input unchanged.
     */
    public InputFilter nameFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                if (!Character.isLetterOrDigit(source.charAt(i))
                        && (source.charAt(i) != ',')
                        && (source.charAt(i) != ' ')
                        && (source.charAt(i) != '-')
                        && (source.charAt(i) != '_')
                        && (source.charAt(i) != '.')
                        && (source.charAt(i) != '\''))
                    return "";
            }
            return null;
        }

    };

    public InputFilter emailFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                // The flag is reset for each character and set when the character matches any
                // symbol in the list of extra email characters. A character that is neither a
                // letter, a digit nor listed, such as a space, rejects the whole insertion.
                int allowedMessageCode = 0;
                String allowedEmailCharacters = "!#$%&'*+-/=?^_`{|}~.@";
                for (int j = 0; j < allowedEmailCharacters.length(); j++)
                    if (source.charAt(i) == allowedEmailCharacters.charAt(j)) {
                        // 1 if the inputed character is allowed
                        allowedMessageCode = 1;
                    }
                if (!Character.isLetterOrDigit(source.charAt(i))
                        && (allowedMessageCode == 0))
                    return "";
            }
            return null;
        }
    };

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Unlike hideSoftKeyboard, this makes no null checks, so both view and context must be
        // non-null.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Does nothing when no view has focus, since the window token comes from the focused view.
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void setupUI(View view, final Activity activity) {
        // Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    hideSoftKeyboard(activity);
                    // Returning false leaves the event unconsumed, so the view's own touch
                    // handling still runs.
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView, activity);
            }
        }
    }

}
