package com.welderio.common.activity;

import android.app.Activity;

import com.welderio.WeldeRioModule;
import com.welderio.bluepontsmodule.R;
import com.selvizo.fnbrewards.Helpers.Dialog_Help;

/**
 * Base activity that reports every touch to the module's application interface and shows or hides
 * the single shared progress dialog.
 */
public class CommonActivity extends Activity {

    /**
     * called every time this activity is touched.
     *
     */
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Runs after the framework's own handling, so the host app hears of each touch.
        WeldeRioModule.getWeldeRioApplicationInterface().onUserTouch();
    }

    /**
     * function to show progress dialog using custom dialog
     */
    public void showProgressDialog() {
        // Shows the shared dialog with the module's default loading text.
        Dialog_Help.getInstance().displayCustomProgress(this, this.getString(R.string.mob_loading));
    }

    /**
     * function to show progress dialog with custom messages using custom dialog .
     */

    public void showProgressDialog(String msg) {
        Dialog_Help.getInstance().displayCustomProgress(this, msg);
    }

    /**
     * to hide already shown progress dilaog using custom dialog .
     */
    public void hideProgressDialog() {
        // Dismisses whatever dialog the shared helper is showing, whichever activity opened it.
        Dialog_Help.getInstance().dismiss();
    }
}
