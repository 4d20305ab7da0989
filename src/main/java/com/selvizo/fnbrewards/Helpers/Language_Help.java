/*
 * Stores the chosen language code in a private SharedPreferences file and falls back to "EN-US"
 * when none has been saved. setLanguage ignores null or empty codes, so the stored value cannot be
 * cleared through it.
 */
package com.selvizo.fnbrewards.Helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class Language_Help {
    public final static String DEFAULT = "EN-US";
    public final static String SHARED_PREFERENCES = Language_Help.class.getName()+".LANGUAGE";
    public final static String KEY = Language_Help.class.getName()+".LANGUAGE";

    public static String getLanguage(Context ctx) {
        SharedPreferences p = ctx.getSharedPreferences(SHARED_PREFERENCES, 0);
        return p.getString(KEY, DEFAULT);
    }
    public static void setLanguage(Context ctx, String language) {
        if (TextUtils.isEmpty(language)) {
            return;
        }
        SharedPreferences.Editor p = ctx.getSharedPreferences(SHARED_PREFERENCES, 0).edit();
        p.putString(KEY, language);
        // commit writes to storage before returning, rather than in the background.
        p.commit();
    }
    public static boolean isDefault(Context ctx) {
        SharedPreferences p = ctx.getSharedPreferences(SHARED_PREFERENCES, 0);
        try {
            // The comparison is case-sensitive, so a stored "en-us" does not count as the default.
            return DEFAULT.contentEquals(p.getString(KEY,DEFAULT));
        } catch (Exception e) {
            return false;
        }
    }
}
