package com.selvizo.fnbrewards.Helpers;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Reads string resources in the language the user picked (Language_Help): English by default,
 * Arabic otherwise, whatever the device locale is.
 */
public class StringResource_Help {

    private static StringResource_Help instance;

    private StringResource_Help() {
    }

    public static synchronized StringResource_Help getInstance(Context ctx) {
        if (instance == null) {
            instance = new StringResource_Help();
        }
        return instance;
    }

    public String getString(Context ctx, int resId) {
        Locale locale = Language_Help.isDefault(ctx) ? Locale.ENGLISH : new Locale("ar");
        Configuration configuration = new Configuration(ctx.getResources().getConfiguration());
        configuration.setLocale(locale);
        return ctx.createConfigurationContext(configuration).getResources().getString(resId);
    }
}
