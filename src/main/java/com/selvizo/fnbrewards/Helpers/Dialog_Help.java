package com.selvizo.fnbrewards.Helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvizo.fnbrewards.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A singleton for processing dialogs in an easy manner.
 *
 * In order to use it, this should be your basic code convention:
     private final Dialog_Help dialog_Help = Dialog_Help.getInstance();

     // Display methods
     dialog_Help.displayXXX();

     // Dismiss method
     dialog_Help.dismiss();
 */
@SuppressWarnings("unused")
public class Dialog_Help {

    /**
     * Defines the type of possible dialogs.
     */
    private static enum DialogsType {
        /**
         * No dialog is currently active.
         */
        NONE,

        /**
         * An alert dialog is currently active (including Ok, OkCancel, etc.).
         */
        ALERT,

        /**
         * A list dialog is currently active.
         */
        LIST,

        /**
         * A list of images is currently active.
         */
        LIST_IMAGES,

        /**
         * A grid of images is currently active.
         */
        GRID_IMAGES,

        /**
         * A progress dialog is currently active.
         */
        PROGRESS,

        /**
         * An edit box is currently active.
         */
        EDIT_BOX,

        /**
         * A date picker is currently active.
         */
        DATE_PICKER
    }

    /**
     * Defines whether or not the dialog is cancelable on press on back button/touch.
     */
    public static enum Cancelable {
        /**
         * The dialog is cancelable via press on back button.
         */
        BACK_ONLY,

        /**
         * The dialog is cancelable via press on back button and outside window touch.
         */
        BACK_BUTTON_AND_TOUCH,

        /**
         * The dialog is not cancelable.
         */
        NOT_CANCELABLE
    }

    /**
     * The kind of buttons the alert dialog has.
     */
    public static enum ButtonsType {
        /**
         * No buttons.
         */
        NONE,

        /**
         * 'Ok' button only.
         */
        OK,

        /**
         * 'Ok' and 'Cancel' buttons.
         */
        OkCancel,

        /**
         * 'Yes' and 'No' buttons.
         */
        YesNo,

        /**
         * 'Yes' and 'No' buttons, with 'Cancel' button.
         */
        YesNoCancel,

        /**
         * 'Accept' and 'Decline' buttons, no Cancel.
         */
        AcceptDecline,

        /**
         * 'START' button, no Cancel.
         */
        START,

        /**
         * 'PROCEED' button, no Cancel.
         */
        PROCEED
    }

    /**
     * The property of the explicit-dialog size.
     */
    public static class Property {
        /**
         * The percentage from the screen size.
         */
        final private Double percentage;

        /**
         * true - wrap the top & bottom heights of the dialog (in case of percentage),
         * false - not.
         */
        final private Boolean wrapHeight;

        /**
         * The width of the dialog.
         */
        final private Integer width;

        /**
         * The height of the dialog.
         */
        final private Integer height;

        /**
         * true - the property is represented as percentage,
         * false - otherwise.
         */
        public boolean isPercentage() {
            // Percentages outside 0-100 are stored as null, so such a property is neither
            // percentage nor size and the window stays MATCH_PARENT.
            return (percentage != null && wrapHeight != null);
        }

        /**
         * Get the percentage from the screen size.
         */
        public Double getPercentage() {
            return percentage;
        }

        /**
         * Get true to wrap the top & bottom heights of the dialog (in case of percentage),
         * false otherwise.
         */
        public boolean getWrapHeight() {
            // Unboxes the stored value, so calling this on a size-based property, where it is
            // null, throws.
            return wrapHeight;
        }

        /**
         * true - the property is represented as size,
         * false - otherwise.
         */
        public boolean isSize() {
            return (width != null && height != null);
        }

        /**
         * Get the width of the dialog.
         */
        public Integer getWidth() {
            return width;
        }

        /**
         * Get the height of the dialog.
         */
        public Integer getHeight() {
            return height;
        }

        /**
         * Constructs a percentage-based dialog size property, where both the height and the width
         * are calculated from the percentage of the screen size.
         * @param percentage The percentage from the screen size.
         */
        public Property(double percentage) {
            this(percentage, false);
        }

        /**
         * Constructs a percentage-based dialog size property, where both the height and the width
         * are calculated from the percentage of the screen size.
         * @param percentage The percentage from the screen size, ignored when outside 0-100.
         * @param wrapHeight true - wrap the top & bottom heights of the dialog.
         */
        public Property(double percentage, boolean wrapHeight) {
            // Values outside 0-100 are turned into null rather than clamped; 0 and 100 themselves
            // are kept.
            this.percentage = ((percentage < 0.0) || (percentage > 100.0)) ? null : percentage;
            this.wrapHeight = wrapHeight;
            width = height = null;
        }

        /**
         * Constructs a size-based dialog size property.
         */
        public Property(int width, int height) {
            percentage = null;
            wrapHeight = null;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Shows Dialog as dialog with explicit size
     * @param activity The activity which associates with the dialog.
     * @param property The property of the size.
     */
    public static void showAsDialog(Activity activity, Property property) {
        if(activity == null) {
            return;
        }

        // requestWindowFeature has to run before the activity sets its content view, or it throws.
        activity.requestWindowFeature(Window.FEATURE_ACTION_BAR);
        activity.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        WindowManager.LayoutParams params =
                activity.getWindow().getAttributes();
        // Full screen by default; this is kept when property is null or invalid.
        params.height = params.width = WindowManager.LayoutParams.MATCH_PARENT;

        if(property != null) {
            if(property.isSize()) { //size
                params.height = property.getHeight();
                params.width = property.getWidth();
            }

            else if(property.isPercentage()) { //percentage
                Point size = new Point();
                activity.getWindowManager().getDefaultDisplay().getSize(size);

                // With wrap height, the height follows the content and only the width uses the
                // percentage. For 50% of a 1080 by 1920 screen, the size is 540 wide and 960 high,
                // or 540 wide and wrapped.
                params.height =
                        property.getWrapHeight() ?
                                WindowManager.LayoutParams.WRAP_CONTENT : (int)((double)size.y * (property.getPercentage())/100);

                params.width = (int)((double)size.x * property.getPercentage() / (double)100);
            }
        }

        params.alpha = 1.0f;
        params.dimAmount = 0.5f;
        activity.getWindow().setAttributes(params);
    }

    /**
     * The instance of the singleton.
     */
    private static final Dialog_Help singleton = new Dialog_Help();

    /**
     * The instance of the singleton.
     */
    private static Dialog_Help singleton_new = new Dialog_Help();

    /**
     * Gets the instance
     */
    public static Dialog_Help getInstance() {
        return singleton;
    }

    /**
     * Gets the instance
     */
    public static Dialog_Help getInstance_new() {
        return singleton_new;
    }

    /**
     * The currently active dialog.
     */
    private Dialog dialog;

    /**
     * The currently active dialog type.
     */
    private DialogsType dialogType;

    /**
     * Empty default constructor, private in order to prevent creation.
     */
    private Dialog_Help() {
    }


    /**
     * The dialog is presented on the screen.
     * This method should be called when a dialog was previously prepared.
     */
    public void display() {
        // Returns at once when the type is NONE, so a later call after dismiss()
        // never touches the null dialog. A fresh instance has a null dialogType rather than NONE,
        // so the first call falls through and the null dialog's NullPointerException is swallowed
        // by the catch.
        if(dialogType == DialogsType.NONE) {
            return;
        }

        try {
            if(!dialog.isShowing()) {
                dialog.show();
            }
        }

        catch(Exception e) {
        }
        finally {
            // The reference is kept while the dialog is on screen, so a later dismiss() can
            // still close a dialog shown through this method.
            if(dialog == null || !dialog.isShowing()) {
                dialog = null;
                dialogType = DialogsType.NONE;
            }
        }
    }

    /**
     * Dismiss the currently active Dialog.
     */
    public void dismiss() {
        // Only the dialog recorded by the last display call can be dismissed; once the state is
        // NONE there is nothing held to close.
        if(dialogType == DialogsType.NONE) {
            return;
        }

        try {
            dialog.dismiss();
        }
        catch(Exception e) {
        }
        finally {
            // Cleared in finally, so even a dismiss that throws, for example on a window that is
            // no longer attached, leaves the helper ready for the next dialog.
            dialog = null;
            dialogType = DialogsType.NONE;
        }
    }

    /**
     * Prepares an item list dialog.
     * @param theContext The current application context.
     * @param title The dialog's title.
     * @param items The list of items.
     * @param cancelable Defines whether the dialog is cancelable or not.
     * @param itemListener Will be called when an item is picked.
     * @param cancelListener Will be called if the dialog is canceled.
     */
    public void displayList(Context theContext, String title, List<String> items, Cancelable cancelable, OnClickListener itemListener, OnCancelListener cancelListener) {
        // A null list throws here, before the array overload's null check can run.
        displayList(theContext, title, (String[])items.toArray(new String[items.size()]), cancelable,
                itemListener, cancelListener);
    }

    /**
     * Prepares an item list dialog.
     * @param theContext The current application context.
     * @param title The dialog's title.
     * @param items The list of items.
     * @param cancelable Defines whether the dialog is cancelable or not.
     * @param itemListener Will be called when an item is picked.
     * @param cancelListener Will be called if the dialog is canceled.
     */
    public void displayList(Context theContext, String title, final String[] items, Cancelable cancelable,
                            OnClickListener itemListener, OnCancelListener cancelListener) {
        // An empty or null item array shows nothing and leaves the previously held dialog in
        // place, because the dismiss comes later.
        if(items == null || items.length == 0) {
            return;
        }

        try {
            // Closes whatever dialog this instance holds before building a new one, so at most one
            // dialog per instance is tracked at a time.
            dismiss();

            dialogType = DialogsType.LIST;
            AlertDialog.Builder builder = new AlertDialog.Builder(theContext);
            // BACK_ONLY and BACK_BUTTON_AND_TOUCH both allow back-press cancelling; only
            // NOT_CANCELABLE blocks it.
            builder.setCancelable(cancelable != Cancelable.NOT_CANCELABLE);
            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }

            builder.setItems(items, itemListener);
            builder.setOnCancelListener(cancelListener);
            dialog = builder.create();

            // Touch-outside cancelling is switched on only for BACK_BUTTON_AND_TOUCH; BACK_ONLY
            // keeps the builder's cancelable flag without it.
            if(cancelable == Cancelable.BACK_BUTTON_AND_TOUCH) {
                dialog.setCanceledOnTouchOutside(true);
            }

            dialog.show();
        }

        catch(Exception e) {
            // Any failure while building or showing resets the state to NONE, so dismiss() will
            // not act on a half-built dialog.
            dialog = null;
            dialogType = DialogsType.NONE;
        }
    }

    /**
     * Prepares an alert dialog.
     * @param theContext The current application context.
     * @param title The dialog's title.
     * @param message The dialog's message.
     * @param buttonsType The kind of buttons the alert dialog has.
     * @param listener Will be called when a button is activated.
     */
    public void displayAlert(Context theContext, String title,
                             String message, ButtonsType buttonsType, OnClickListener listener) {
        try {
            dismiss();

            dialogType = DialogsType.ALERT;
            AlertDialog.Builder builder = new AlertDialog.Builder(theContext);
            // Alerts start non-cancelable; only the button sets that fall to the default branch
            // relax this.
            builder.setCancelable(false);

            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }

            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }

            boolean canceledOnTouch = false;

            // A null buttonsType throws here and is caught below, leaving no dialog held.
            switch (buttonsType) {
                case OK:
                    builder.setNeutralButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.ok_label), listener);
                    break;

                case OkCancel:
                    builder.setPositiveButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.ok_label), listener);
                    builder.setNegativeButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.cancel_label), listener);
                    break;

                case YesNo:
                    builder.setPositiveButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.yes_label), listener);
                    builder.setNegativeButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.no_label), listener);
                    break;

                case YesNoCancel:
                    builder.setPositiveButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.yes_label), listener);
                    builder.setNegativeButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.no_label), listener);
                    builder.setNeutralButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.cancel_label), listener);
                    break;

                case AcceptDecline:
                    builder.setPositiveButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.accept_label), listener);
                    builder.setNegativeButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.decline_label), listener);
                    // AcceptDecline may be dismissed by an outside touch, but the builder stays
                    // non-cancelable, so back press still does nothing.
                    canceledOnTouch = true;
                    break;

                // NONE, START and PROCEED all land here: no buttons are added and the dialog
                // becomes cancelable by back press and outside touch, so the user still has a way
                // to close it.
                default:
                    builder.setCancelable(true);
                    canceledOnTouch = true;
            }

            dialog = builder.create();

            if(canceledOnTouch) {
                dialog.setCanceledOnTouchOutside(true);
            }

            dialog.show();
        }

        catch(Exception e) {
            dialog = null;
            dialogType = DialogsType.NONE;
        }
    }



    /**
     * Prepares an Custom alert dialog.
     * @param theContext The current application context.
     * @param thedialog The dialog to fill and show.
     * @param message The dialog's message.
     * @param dialogType The kind of the main button.
     * @param okClickListener Will be called when the main button is clicked.
     * @param secondaryButtonClickListener Will be called when the secondary button is clicked.
     */
    public static void displayCustomAlertAndButton(Context theContext, Dialog thedialog,
                                                   String message, ButtonsType dialogType, View.OnClickListener okClickListener, View.OnClickListener secondaryButtonClickListener) {

        // The title feature must be requested before setContentView below; requesting a window
        // feature after the content is set throws.
        thedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) theContext.getSystemService(theContext.LAYOUT_INFLATER_SERVICE);
        // START and any other type use the start layout; only PROCEED inflates again with the
        // proceed layout.
        View view = inflater.inflate(R.layout.layout_startdialog, null, false);

        switch(dialogType) {
            case PROCEED:
                view = inflater.inflate(R.layout.layout_proceeddialog, null, false);
                break;
        }

        thedialog.setCanceledOnTouchOutside(false);
        thedialog.setContentView(view);
        int width = theContext.getResources().getDisplayMetrics().widthPixels;
        int height = theContext.getResources().getDisplayMetrics().heightPixels;
        // Width is the screen width divided by 1.1 and height a third of the screen. For a 1080 by
        // 1920 screen that is 981 by 640 pixels.
        thedialog.getWindow().setLayout((int)(width/(1.1)), height/3);
        thedialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        TextView messageTxtView = (TextView) thedialog.findViewById(R.id.txt_dialog_message);
        LinearLayout left = (LinearLayout) thedialog.findViewById(R.id.left);
        LinearLayout med = (LinearLayout) thedialog.findViewById(R.id.med);
        LinearLayout right = (LinearLayout) thedialog.findViewById(R.id.right);
        messageTxtView.setText(message);

        switch(dialogType) {
            case PROCEED:
                TextView titleTxtView = (TextView) thedialog.findViewById(R.id.txt_dialog_Title);
                // Only the proceed layout has this title view. The title comes from the message
                // text: any message containing "Sorry" gets "Oops!" and everything else gets
                // "Congratulations!".
                if(message.contains("Sorry")) {
                    titleTxtView.setText("Oops!");
                }
                else {
                    titleTxtView.setText("Congratulations!");
                }
                break;
            case START:
                break;
        }

        // All three spacer layouts start hidden; the listener combination below decides which ones
        // come back.
        left.setVisibility(View.GONE);
        med.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        Button okButton = (Button) thedialog.findViewById(R.id.btn_ok);
        switch(dialogType) {
            case START:
                okButton.setText("START");
                break;
            case PROCEED:
                okButton.setText("PROCEED");
                break;
        }

        Button secondaryButton = (Button) thedialog.findViewById(R.id.Activity_M40_v5);

        // With both listeners set, both buttons stay visible at their layout defaults and all
        // spacers stay hidden.
        if(okClickListener != null && secondaryButtonClickListener != null) {
            left.setVisibility(View.GONE);
            med.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
            okButton.setOnClickListener(okClickListener);
            secondaryButton.setOnClickListener(secondaryButtonClickListener);
        }

        else if(okClickListener == null && secondaryButtonClickListener != null) {
            secondaryButton.setOnClickListener(secondaryButtonClickListener);

            left.setVisibility(View.VISIBLE);
            med.setVisibility(View.VISIBLE);

            secondaryButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
        }

        else if(okClickListener != null && secondaryButtonClickListener == null) {
            okButton.setOnClickListener(okClickListener);

            left.setVisibility(View.GONE);
            med.setVisibility(View.VISIBLE);

            secondaryButton.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);

            right.setVisibility(View.VISIBLE);
        }

        thedialog.show();
    }

    /**
     * Prepares an Custom alert dialog.
     * @param theContext The current application context.
     * @param thedialog The dialog to fill and show.
     * @param message The dialog's message.
     * @param title The dialog's title.
     * @param okClickListener Will be called when the main button is clicked.
     * @param secondaryButtonClickListener Will be called when the secondary button is clicked.
     */
    public static void displayGameResultDialog(Context theContext, Dialog thedialog,
                                               String message, String title, View.OnClickListener okClickListener, View.OnClickListener secondaryButtonClickListener) {

        thedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) theContext.getSystemService(theContext.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_proceeddialog, null, false);

        thedialog.setCanceledOnTouchOutside(false);
        thedialog.setContentView(view);
        int width = theContext.getResources().getDisplayMetrics().widthPixels;
        int height = theContext.getResources().getDisplayMetrics().heightPixels;
        // Same sizing as displayCustomAlertAndButton: about 91% of the screen width and a third of
        // its height.
        thedialog.getWindow().setLayout((int)(width/(1.1)), height/3);
        thedialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        TextView messageTxtView = (TextView) thedialog.findViewById(R.id.txt_dialog_message);
        LinearLayout left = (LinearLayout) thedialog.findViewById(R.id.left);
        LinearLayout med = (LinearLayout) thedialog.findViewById(R.id.med);
        LinearLayout right = (LinearLayout) thedialog.findViewById(R.id.right);
        // The font is loaded from the assets on every call; a missing asset makes this throw
        // before the dialog is shown.
        Typeface font = Typeface.createFromAsset(theContext.getAssets(), "fonts/boblic.ttf");
        messageTxtView.setTypeface(font);
        messageTxtView.setText(message);

        TextView titleTxtView = (TextView) thedialog.findViewById(R.id.txt_dialog_Title);

        titleTxtView.setTypeface(font);
        titleTxtView.setText(title);


        left.setVisibility(View.GONE);
        med.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        Button okButton = (Button) thedialog.findViewById(R.id.btn_ok);
        okButton.setText("PLAY AGAIN");

        // Titles equal to "Yey!" or containing "Better" switch the button labels to CONTINUE and
        // QUIT and use larger text; every other title keeps PLAY AGAIN and QUIT GAME. A null title
        // throws here.
        if(title.equals("Yey!") || title.contains("Better")) {
            okButton.setText("CONTINUE");
            okButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            titleTxtView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        }

        Button secondaryButton = (Button) thedialog.findViewById(R.id.Activity_M40_v5);
        secondaryButton.setText("QUIT GAME");

        if(title.equals("Yey!") || title.contains("Better")) {
            secondaryButton.setText("QUIT");
            secondaryButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        }

        if(okClickListener != null && secondaryButtonClickListener != null) {
            left.setVisibility(View.GONE);
            med.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
            okButton.setOnClickListener(okClickListener);
            secondaryButton.setOnClickListener(secondaryButtonClickListener);
        }

        else if(okClickListener == null && secondaryButtonClickListener != null) {
            secondaryButton.setOnClickListener(secondaryButtonClickListener);

            left.setVisibility(View.VISIBLE);
            med.setVisibility(View.VISIBLE);

            secondaryButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
        }

        else if(okClickListener != null && secondaryButtonClickListener == null) {
            okButton.setOnClickListener(okClickListener);

            left.setVisibility(View.GONE);
            med.setVisibility(View.VISIBLE);

            secondaryButton.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);

            right.setVisibility(View.VISIBLE);
        }

        thedialog.show();
    }

    /**
     * Prepares an Custom alert dialog.
     * @param theContext The current application context.
     * @param thedialog The dialog to fill and show.
     * @param message The dialog's message.
     * @param okClickListener Will be called when the main button is clicked.
     * @param secondaryButtonClickListener Will be called when the secondary button is clicked.
     */
    public static void displayCustomAlert(Context theContext, Dialog thedialog,
                                          String message, View.OnClickListener okClickListener, View.OnClickListener secondaryButtonClickListener) {

        thedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) theContext.getSystemService(theContext.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_alert, null, false);

        thedialog.setCanceledOnTouchOutside(false);
        thedialog.setContentView(view);
        int width = theContext.getResources().getDisplayMetrics().widthPixels;
        int height = theContext.getResources().getDisplayMetrics().heightPixels;
        // The alert layout is shorter than the other custom dialogs: a quarter of the screen
        // height, for example 480 of 1920 pixels.
        thedialog.getWindow().setLayout((int)(width/(1.1)), height/4);
        thedialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        TextView messageTxtView = (TextView) thedialog.findViewById(R.id.txt_dialog_message);
        LinearLayout left = (LinearLayout) thedialog.findViewById(R.id.left);
        LinearLayout med = (LinearLayout) thedialog.findViewById(R.id.med);
        LinearLayout right = (LinearLayout) thedialog.findViewById(R.id.right);
        Typeface font = Typeface.createFromAsset(theContext.getAssets(), "fonts/boblic.ttf");
        messageTxtView.setTypeface(font);
        messageTxtView.setText(message);

        left.setVisibility(View.GONE);
        med.setVisibility(View.GONE);
        right.setVisibility(View.GONE);
        Button okButton = (Button) thedialog.findViewById(R.id.btn_ok);

        Button secondaryButton = (Button) thedialog.findViewById(R.id.Activity_M40_v5);

        if(okClickListener != null && secondaryButtonClickListener != null) {
            left.setVisibility(View.GONE);
            med.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
            okButton.setOnClickListener(okClickListener);
            secondaryButton.setOnClickListener(secondaryButtonClickListener);
        }

        else if(okClickListener == null && secondaryButtonClickListener != null) {
            secondaryButton.setOnClickListener(secondaryButtonClickListener);

            left.setVisibility(View.VISIBLE);
            med.setVisibility(View.VISIBLE);

            secondaryButton.setVisibility(View.VISIBLE);
            okButton.setVisibility(View.GONE);
            right.setVisibility(View.GONE);
        }

        else if(okClickListener != null && secondaryButtonClickListener == null) {
            okButton.setOnClickListener(okClickListener);

            left.setVisibility(View.GONE);
            med.setVisibility(View.VISIBLE);

            secondaryButton.setVisibility(View.GONE);
            okButton.setVisibility(View.VISIBLE);

            right.setVisibility(View.VISIBLE);
        }

        thedialog.show();
    }

    /**
     * Shows a point-breakdown popup anchored near a touch point, closed by touching outside and
     * with no dimming behind it.
     */
    public static void displayHBSInfo(Context theContext, Dialog thedialog,
                                      String avg, String tax, String nights, String fees, String total, float xCoord, float yCoord) {
        thedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) theContext.getSystemService(theContext.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_hbs_info, null, false);

        thedialog.setCanceledOnTouchOutside(true);
        thedialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        thedialog.setContentView(view);
        thedialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        TextView averageTxtView = (TextView) thedialog.findViewById(R.id.info_avg);
        TextView taxTxtView = (TextView) thedialog.findViewById(R.id.info_tax);
        TextView nightsTxtView = (TextView) thedialog.findViewById(R.id.info_nights);
        TextView feesTxtView = (TextView) thedialog.findViewById(R.id.info_fees);
        TextView totalTxtView = (TextView) thedialog.findViewById(R.id.info_total);

        TextView fees_title = (TextView) thedialog.findViewById(R.id.info_fees_title);

        averageTxtView.setText(avg + " Pts");
        taxTxtView.setText(tax + " Pts");
        nightsTxtView.setText(nights);

        // An empty fees string hides both the fees value and its label. A null fees string throws
        // here.
        if(!fees.isEmpty()) {
            feesTxtView.setText(fees + " Pts");
        } else {
            feesTxtView.setVisibility(TextView.GONE);
            fees_title.setVisibility(TextView.GONE);
        }

        totalTxtView.setText(total + " Pts");
        // Gravity TOP|LEFT makes x and y absolute offsets from the top-left corner instead of
        // offsets from the centre.
        thedialog.getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams  params = thedialog.getWindow().getAttributes();
        // Shifted 8 pixels left of the touch point, so a tap at x = 300 puts the popup edge at
        // 292.
        params.x = (int) (xCoord - 8f);

        // These metrics are read but not used for the position.
        DisplayMetrics metrics = new DisplayMetrics();
        thedialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        params.y = (int) yCoord;

        thedialog.getWindow().setAttributes(params);
        thedialog.show();
    }

    /**
     * Bottom-anchored menu with gallery, take-photo and cancel actions; it can be closed only
     * through those buttons, not by touching outside.
     */
    public static void displayScanInvoiceMenu(Context theContext, Dialog thedialog,
                                              View.OnClickListener galleryClickListener,
                                              View.OnClickListener takePhotoClickListener,
                                              View.OnClickListener cancelClickListener) {
        thedialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) theContext.getSystemService(theContext.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_scan_clicked, null, false);

        thedialog.setCanceledOnTouchOutside(false);
        thedialog.setContentView(view);
        thedialog.getWindow().setGravity(Gravity.BOTTOM);
        thedialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        TextView chooseAnOptionText = (TextView) thedialog.findViewById(R.id.text_view_choose_an_option);
        Button galleryButton = (Button) thedialog.findViewById(R.id.button_gallery);
        Button takePhotoButton = (Button) thedialog.findViewById(R.id.button_take_a_photo);
        Button cancelButton = (Button) thedialog.findViewById(R.id.button_cancel);

        galleryButton.setOnClickListener(galleryClickListener);
        takePhotoButton.setOnClickListener(takePhotoClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
        thedialog.show();
    }

    /**
     * Prepares an image list dialog.
     * @param theContext The current application context.
     * @param title The dialog's title.
     * @param images The list of images.
     * @param cancelable Defines whether the dialog is cancelable or not.
     * @param itemListener Will be called when an item is picked.
     * @param cancelListener Will be called if the dialog is canceled.
     */
    public void displayListImages(Context theContext, String title, ArrayList<String> images,
                                  Cancelable cancelable, OnClickListener itemListener, OnCancelListener cancelListener) {
        if(images == null || images.size() == 0) {
            return;
        }

        try {
            dismiss();

            dialogType = DialogsType.LIST_IMAGES;
            AlertDialog.Builder builder = new AlertDialog.Builder(theContext);
            builder.setCancelable(cancelable != Cancelable.NOT_CANCELABLE);

            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }

            // The adapter builds the rows from the image strings; item clicks go to itemListener
            // with the row's position.
            AlertViewAdapter_Help adapter = new AlertViewAdapter_Help(theContext, images);
            builder.setAdapter(adapter, itemListener);
            builder.setOnCancelListener(cancelListener);
            dialog = builder.create();

            if(cancelable == Cancelable.BACK_BUTTON_AND_TOUCH) {
                dialog.setCanceledOnTouchOutside(true);
            }

            dialog.show();
        }

        catch(Exception e) {
            dialog = null;
            dialogType = DialogsType.NONE;
        }
    }

    /**
     * Prepares a date picker.
     * @param title The dialog's title.
     * @param theContext The current application context.
     * @param year The initial year.
     * @param monthOfYear The initial month of the year.
     * @param dayOfMonth The initial day of the month.
     * @param minDate The minimum date possible, null for none.
     * @param calendarViewShown true to show the calendar view.
     * @param spinnerShown true to show the spinners.
     * @param onDateSetListener The listener, will be called when a date is set.
     */
    public void displayDatePicker(String title, Context theContext,
                                  int year, int monthOfYear, int dayOfMonth, Long minDate,
                                  boolean calendarViewShown, boolean spinnerShown, DatePickerDialog.OnDateSetListener onDateSetListener) {
        try {
            dismiss();

            dialogType = DialogsType.DATE_PICKER;
            // The Holo theme is applied through a wrapper context because
            // FixedHoloDatePickerDialog is built from a context rather than a theme id.
            Context contextThemeWrapper = new ContextThemeWrapper(theContext,
                    android.R.style.Theme_Holo_Dialog_NoActionBar);
            final DatePickerDialog datePickerDialog = new FixedHoloDatePickerDialog(contextThemeWrapper,
                    onDateSetListener, year, monthOfYear, dayOfMonth);

            // Swiping horizontally moves the picker one month back or forth
            datePickerDialog.getDatePicker().setOnTouchListener(new OnSwipeTouchListener(theContext) {
                public void onSwipeRight() {
                    Log.d("dialogDebug", "onSwipeRight");
                    datePickerDialog.getDatePicker().updateDate(datePickerDialog.getDatePicker().getYear(),
                            datePickerDialog.getDatePicker().getMonth() - 1,
                            datePickerDialog.getDatePicker().getDayOfMonth());
                }

                public void onSwipeLeft() {
                    Log.d("dialogDebug", "onSwipeLeft");
                    datePickerDialog.getDatePicker().updateDate(datePickerDialog.getDatePicker().getYear(),
                            datePickerDialog.getDatePicker().getMonth() + 1,
                            datePickerDialog.getDatePicker().getDayOfMonth());
                }
            });

            datePickerDialog.setTitle(title);
            // The date is set before the minimum date, so the calendar view is redrawn relative to
            // the requested date.
            datePickerDialog.getDatePicker().updateDate(year, monthOfYear, dayOfMonth);
            if(minDate != null) {
                datePickerDialog.getDatePicker().setMinDate(minDate);
                // The calendar view is moved relative to the requested date, so it is redrawn at
                // that date.
                Calendar requestedDate = Calendar.getInstance();
                requestedDate.set(year, monthOfYear, dayOfMonth);
                fixUpDatePickerCalendarView(requestedDate, datePickerDialog);
            }
            // Sets the requested date again, because setMinDate and the calendar fix-up can move
            // the selection.
            datePickerDialog.getDatePicker().updateDate(year, monthOfYear, dayOfMonth);
            datePickerDialog.getDatePicker().setCalendarViewShown(calendarViewShown);
            datePickerDialog.getDatePicker().setSpinnersShown(spinnerShown);
            dialog = datePickerDialog;
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
            dialog.show();
        }

        catch(Exception e) {
            dialog = null;
            dialogType = DialogsType.NONE;
        }
    }

    /**
     * Moves the calendar view of the DatePicker Dialog 24 months ahead and back again,
     * so that it is redrawn at the given date.
     * @param calendar Relative calendar that represents the date to show.
     * @param dialog DatePicker Dialog
     */
    private void fixUpDatePickerCalendarView(Calendar calendar, DatePickerDialog dialog) {
        // Get calendar view
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            CalendarView cal = dialog.getDatePicker().getCalendarView();
            if(cal != null) {
                // Fix up
                calendar.add(Calendar.MONTH, 24);
                cal.setDate(calendar.getTimeInMillis(), false, true);
                calendar.add(Calendar.MONTH, -24);
                try {
                    // Only the second jump is guarded; a date before the minimum can throw here,
                    // and the failure is only logged.
                    cal.setDate(calendar.getTimeInMillis(), false, true);
                }
                catch (Exception e) {
                    Log.d("dialogDebug", "X5\n\n" +
                            calendar.getTimeInMillis() + "\n" + e.getMessage() + "\n" + e.getStackTrace().toString());
                }
            }
        }
    }

    /**
     * Same as displayDatePicker but passes the Holo theme directly and skips the swipe handling
     * and the calendar fix-up.
     */
    public void displayDatePickerTheme(String title, Context theContext,
                                       int year, int monthOfYear, int dayOfMonth, Long minDate,
                                       boolean calendarViewShown, boolean spinnerShown, DatePickerDialog.OnDateSetListener onDateSetListener) {
        try {
            dismiss();

            dialogType = DialogsType.DATE_PICKER;
            final DatePickerDialog datePickerDialog = new DatePickerDialog(theContext,
                    android.R.style.Theme_Holo_Dialog_NoActionBar, onDateSetListener, year, monthOfYear, dayOfMonth);
            datePickerDialog.setTitle(title);
            if(minDate != null) {
                datePickerDialog.getDatePicker().setMinDate(minDate);
            }
            datePickerDialog.getDatePicker().setCalendarViewShown(calendarViewShown);
            datePickerDialog.getDatePicker().setSpinnersShown(spinnerShown);
            dialog = datePickerDialog;
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
            dialog.show();
        }

        catch(Exception e) {
            dialog = null;
            dialogType = DialogsType.NONE;
        }
    }


    /**
     * Variant that bounds the picker from above instead of below; a null maxDate leaves it
     * unbounded.
     */
    public void displayDatePickerThemeWithMaxDate(String title, Context theContext,
                                                  int year, int monthOfYear, int dayOfMonth, Long maxDate,
                                                  boolean calendarViewShown, boolean spinnerShown, DatePickerDialog.OnDateSetListener onDateSetListener) {
        try {
            dismiss();

            dialogType = DialogsType.DATE_PICKER;
            final DatePickerDialog datePickerDialog = new DatePickerDialog(theContext,
                    android.R.style.Theme_Holo_Dialog_NoActionBar, onDateSetListener, year, monthOfYear, dayOfMonth);
            datePickerDialog.setTitle(title);
            if(maxDate != null) {
                datePickerDialog.getDatePicker().setMaxDate(maxDate);
            }
            datePickerDialog.getDatePicker().setCalendarViewShown(calendarViewShown);
            datePickerDialog.getDatePicker().setSpinnersShown(spinnerShown);
            dialog = datePickerDialog;
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
            dialog.show();
        }

        catch(Exception e) {
            dialog = null;
            dialogType = DialogsType.NONE;
        }
    }

    /**
     * Prepares a time picker.
     * @param title The dialog's title.
     * @param theContext The current application context.
     * @param hourOfDay The initial hour.
     * @param minute The initial minute.
     * @param is24HourView true to present it as 24 format, false - 12 format.
     * @param onTimeSetListener The listener, will be called when a time is set.
     */
    public void displayTimePicker(String title, Context theContext,
                                  int hourOfDay, int minute, boolean is24HourView, TimePickerDialog.OnTimeSetListener onTimeSetListener) {
        try {
            dismiss();

            // A time picker is recorded as DATE_PICKER; the type only matters for dismiss, and
            // setProgress ignores it.
            dialogType = DialogsType.DATE_PICKER;
            final TimePickerDialog timePickerDialog = new TimePickerDialog(theContext,
                    android.R.style.Theme_Holo_Dialog_NoActionBar, onTimeSetListener, hourOfDay, minute, is24HourView);

            timePickerDialog.setTitle(title);
            dialog = timePickerDialog;
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
            dialog.show();
        }

        catch(Exception e) {
            dialog = null;
            dialogType = DialogsType.NONE;
        }
    }

    /**
     * Prepares an indeterminate progress dialog.
     * @param theContext The current application context.
     * @param title The dialog title.
     * @param message The dialog message.
     */
    public void displayIndeterminateProgress(Context theContext, String title, String message) {
        try {
            dismiss();

            dialogType = DialogsType.PROGRESS;
            ProgressDialog progressDialog = new ProgressDialog(theContext);
            // Uses the horizontal bar style despite the method name, so setProgress values show on
            // a bar.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);

            if (!TextUtils.isEmpty(title)) {
                progressDialog.setTitle(title);
            }

            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            }

            dialog = progressDialog;
            dialog.show();
        }

        catch(Exception e) {
            dialog = null;
            dialogType = DialogsType.NONE;
        }
    }

    /**
     * Prepares a progress dialog.
     * @param theContext The current application context.
     * @param title The dialog title.
     * @param message The dialog message.
     */
    public void displayProgress(Context theContext, String title, String message) {
        try {
            dismiss();

            dialogType = DialogsType.PROGRESS;
            ProgressDialog progressDialog = new ProgressDialog(theContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);

            if (!TextUtils.isEmpty(title)) {
                progressDialog.setTitle(title);
            }

            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            }

            dialog = progressDialog;
            dialog.show();
        }

        catch(Exception e) {
            dialog = null;
            dialogType = DialogsType.NONE;
        }
    }

    /**
     * Prepares a custom progress dialog.
     * @param theContext The current application context.
     * @param message The dialog message.
     */
    public void displayCustomProgress(Context theContext, String message) {

        try {
            dismiss();

            dialogType = DialogsType.PROGRESS;
            ProgressDialog progressDialog = new ProgressDialog(theContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);

            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            }

            dialog = progressDialog;
            dialog.show();
        }

        catch(Exception e) {

            dialog = null;
            dialogType = DialogsType.NONE;
        }
    }

    /**
     * Builds an animated-spinner dialog from a layout instead of a ProgressDialog, but records it
     * as PROGRESS.
     */
    public void displayCustomProgressDep(Context theContext, String message) {
        try {
            dismiss();

            dialogType = DialogsType.PROGRESS;
            Dialog dialog = new Dialog(theContext);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
            // requestFeature must come before setContentView; the background set earlier on the
            // window does not need that order.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_progress);
            final ImageView img = (ImageView) dialog.findViewById(R.id.progressSpinner);

            dialog.setCancelable(false);
            // Assumes the spinner image's background is an AnimationDrawable; any other drawable
            // throws and the catch resets the state.
            final AnimationDrawable progressAnimation = (AnimationDrawable) img.getBackground();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // The animation starts only once the dialog is showing; an AnimationDrawable
                    // started earlier may not run.
                    progressAnimation.start();
                }
            });

            // Assigns the field; inside this method the bare name means the local dialog.
            this.dialog = dialog;
            this.dialog.show();
        }

        catch(Exception e) {
            this.dialog = null;
            dialogType = DialogsType.NONE;
        }
    }

    /**
     * Sets the current progress for the currently active progress dialog.
     * @param value The current progress value.
     */
    public void setProgress(int value) {
        // Only acts while a PROGRESS dialog is held. The spinner dialog from
        // displayCustomProgressDep is not a ProgressDialog, so the cast fails and the value is
        // silently ignored.
        if(dialogType == DialogsType.PROGRESS) {
            try {
                ProgressDialog progressDialog = (ProgressDialog)dialog;
                progressDialog.setProgress(value);
            }

            catch(Exception e) {
            }
        }
    }

    /**
     * Prepares an edit box dialog.
     * @param theContext The current application context.
     * @param title The dialog's title.
     * @param message The dialog's message.
     * @param editText The edit box view.
     * @param buttonsType The kind of edit box buttons.
     * @param listener Will be called when a button is activated.
     */
    public void displayEditBox(Context theContext, String title, String message, EditText editText,
                               ButtonsType buttonsType, OnClickListener listener) {
        try {
            dismiss();

            dialogType = DialogsType.EDIT_BOX;
            AlertDialog.Builder builder = new AlertDialog.Builder(theContext);
            builder.setCancelable(false);

            if (!TextUtils.isEmpty(title)) {
                builder.setTitle(title);
            }

            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }

            // Forces phone-number input on the caller's EditText, replacing any input type it
            // already had.
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
            // The EditText must not already have a parent, or adding it to the dialog throws and
            // the catch clears the state.
            builder.setView(editText);

            boolean canceledOnTouch = false;

            switch (buttonsType) {
                case OK:
                    builder.setNeutralButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.ok_label), listener);
                    break;

                case OkCancel:
                    builder.setPositiveButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.ok_label), listener);
                    builder.setNegativeButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.cancel_label), listener);
                    break;

                case YesNo:
                    builder.setPositiveButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.yes_label), listener);
                    builder.setNegativeButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.no_label), listener);
                    break;

                case YesNoCancel:
                    builder.setPositiveButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.yes_label), listener);
                    builder.setNegativeButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.no_label), listener);
                    builder.setNeutralButton(StringResource_Help.getInstance(theContext).getString(theContext, R.string.cancel_label), listener);
                    break;

                // AcceptDecline, START, PROCEED and NONE all land here: no buttons, and the dialog
                // may be cancelled by back press or outside touch.
                default:
                    builder.setCancelable(true);
                    canceledOnTouch = true;
            }

            dialog = builder.create();

            if(canceledOnTouch) {
                dialog.setCanceledOnTouchOutside(true);
            }

            dialog.show();
        }

        catch(Exception e) {
            dialog = null;
            dialogType = DialogsType.NONE;
        }
    }

    /**
     * Touch listener that reports swipes in the four directions.
     */
    public class OnSwipeTouchListener implements View.OnTouchListener {

        private final GestureDetector gestureDetector;

        public OnSwipeTouchListener(Context theContext) {
            gestureDetector = new GestureDetector(theContext, new GestureListener());
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Returns the detector's result; because onDown always returns true, the touch stream
            // is consumed and the fling is detected.
            return gestureDetector.onTouchEvent(event);
        }

        public void onSwipeBottom() {
        }

        public void onSwipeLeft() {
        }

        public void onSwipeRight() {
        }

        public void onSwipeTop() {
        }

        private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

            /**
             * Thresholds are raw pixels and pixels per second, so they do not scale with screen
             * density.
             */
            private static final int SWIPE_THRESHOLD = 20;
            private static final int SWIPE_VELOCITY_THRESHOLD = 5;

            @Override
            public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY) {
                boolean result;
                try {
                    float diffY = endEvent.getY() - startEvent.getY();
                    float diffX = endEvent.getX() - startEvent.getX();
                    // The larger axis decides the swipe direction; a diagonal fling with equal
                    // movement counts as vertical.
                    if(Math.abs(diffX) > Math.abs(diffY)) {
                        if(Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                            if(diffX > 0) {
                                onSwipeRight();
                            }
                            else {
                                onSwipeLeft();
                            }
                        }
                    }
                    else if(Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if(diffY > 0) {
                            onSwipeBottom();
                        }
                        else {
                            onSwipeTop();
                        }
                    }
                    // Reports the fling as handled even when it was below the thresholds and no
                    // callback ran.
                    result = true;
                }
                catch(Exception e) {
                    e.printStackTrace();
                    result = false;
                }
                return result;
            }

            @Override
            public boolean onDown(MotionEvent event) {
                // Must return true, or the detector never gets the later events and onFling never
                // fires.
                return true;
            }
        }
    }

}
