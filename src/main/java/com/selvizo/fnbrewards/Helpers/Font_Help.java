package com.selvizo.fnbrewards.Helpers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selvizo.fnbrewards.R;
import com.selvizo.fnbrewards.Sync.Font_Sync;

import fontam.manager.FontManager;

/**
 * Gives every TextView under a view the app family of res/xml/fonts.xml.
 */
public class Font_Help {

    public Font_Help(Context context) {
        FontManager.getInstance().initialize(context, R.xml.fonts);
    }

    public static void setupFont(View root) {
        if (root == null) {
            return;
        }
        // Callers need not have built a Font_Help: the fonts are read from the view's context once.
        FontManager.getInstance().initialize(root.getContext(), R.xml.fonts);
        apply(root);
    }

    private static void apply(View view) {
        FontManager.getInstance().applyFont(view, Font_Sync.FAMILY);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i));
            }
        }
    }
}
