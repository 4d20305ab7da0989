/*
 * Base activity offering shared helpers: the application object cast to ImageLoader_Help, and a
 * progress dialog shown and hidden through the Dialog_Help singleton.
 */
package com.selvizo.fnbrewards.SubMenu;

import android.app.Activity;

import com.selvizo.fnbrewards.Helpers.Dialog_Help;
import com.selvizo.fnbrewards.Helpers.ImageLoader_Help;
import com.selvizo.fnbrewards.R;

public class ControlActivity extends Activity {

    public ImageLoader_Help getApp() {
        // Throws ClassCastException if the running Application is not an ImageLoader_Help.
        return ((ImageLoader_Help)getApplication());
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    public void showProgressDialog(){
        // Uses the localized loading string as the dialog title.
        Dialog_Help.getInstance().displayCustomProgress(this, getString(R.string.mob_loading));
    }

    public void showProgressDialog(String title){
        Dialog_Help.getInstance().displayCustomProgress(this, title);
    }

    public void hideProgressDialog(){
        Dialog_Help.getInstance().dismiss();
    }
}
