package com.welderio.travel_module_new;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers shared by the module's screens: text alignment by language, e-mail check and
 * dates.
 */
public class Utils {

    /**
     * Aligns the given views left in the default language and right otherwise; null views are
     * skipped.
     */
    public static void setGravity(boolean isDefaultLang, TextView... views) {
        if (views == null) return;
        for (TextView view : views) {
            if (view != null) view.setGravity(isDefaultLang ? Gravity.LEFT : Gravity.RIGHT);
        }
    }

    public static boolean isEmailValid(String email) {
        return !TextUtils.isEmpty(email) && !email.trim().isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * Parses text in the given pattern with ASCII digits; null when it cannot be read.
     */
    public static Date parseDate(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Whole days from one date to the other (0 when either is missing), so 10-06 to 12-06 gives 2.
     */
    public static long getDifferenceInDays(Date from, Date to) {
        if (from == null || to == null) return 0;
        return TimeUnit.MILLISECONDS.toDays(Math.round((to.getTime() - from.getTime()) / 3600000.0) * 3600000L);
    }
}
