package com.selvizo.fnbrewards.Sync;

import android.content.Context;
import android.view.View;

import com.selvizo.fnbrewards.R;

import fontam.manager.FontManager;
import fontam.manager.factory.FontFactory;

/**
 * Creates the views an activity inflates (see FontFactory) and gives every TextView among them
 * (Button and EditText included) the app family named in res/xml/fonts.xml.
 */
public class Font_Sync extends FontFactory {
    /** The family name in res/xml/fonts.xml. */
    public final static String FAMILY = "boblic";

    public Font_Sync() {
    }

    @Override
    public void onFontApply(Context context, View view) {
        FontManager fontManager = FontManager.getInstance();
        // Reads R.xml.fonts only the first time; covers screens that inflate before initialising.
        fontManager.initialize(context, R.xml.fonts);
        fontManager.applyFont(view, FAMILY);
    }
}
