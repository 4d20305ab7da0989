/*
 * Keeps the signed-in member's credential, phone, country and login token in one private
 * preferences file through static accessors, and holds a single greenDAO session opened on the
 * fnbrewards.db database. The session is built in getInstance, and built again whenever a caller
 * passes a context whose application context is a different object from the one the current
 * instance holds. Each setter writes synchronously with commit, so a read that follows sees the
 * new value. Setting the country also updates the shared API_Sync.mobile_country_id.
 */
package com.selvizo.fnbrewards.Sync;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.selvizo.fnbrewards.Database.DaoMaster;
import com.selvizo.fnbrewards.Database.DaoSession;
import com.selvizo.fnbrewards.Helpers.Keyboard_Help;

/**
 * The signed-in member's session (credential, phone, country, login token) kept in the
 * preferences, and the one greenDAO session of the process.
 */
public class Sign_Sync {
    public final static String SHARED_PREFERENCES = Sign_Sync.class.getName() + ".SESSION";
    public final static String DATABASE = "fnbrewards.db";
    private final static String CREDENTIAL = "CREDENTIAL";
    private final static String PHONE_NUMBER = "PHONE_NUMBER";
    private final static String COUNTRY_ID = "COUNTRY_ID";
    private final static String LOGIN_TOKEN = "LOGIN_TOKEN";
    private final static String REFRESH_CATEGORIES = "REFRESH_CATEGORIES";

    private static Sign_Sync instance;
    private final Context appContext;
    private final DaoSession daoSession;

    private Sign_Sync(Context appContext) {
        this.appContext = appContext;
        // getWritableDb creates or opens the database file, and one DaoSession made from it serves
        // every later getDaoSession call on this instance.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(appContext, DATABASE).getWritableDb()).newSession();
    }

    public static synchronized Sign_Sync getInstance(Context ctx) {
        // A new instance, and so a new database session, is made on the first call and again
        // whenever ctx yields a different application context object.
        if (instance == null || instance.appContext != ctx.getApplicationContext()) {
            instance = new Sign_Sync(ctx.getApplicationContext());
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Mode 0 is MODE_PRIVATE; every accessor reads and writes this one file, named after the
     * class.
     */
    private static SharedPreferences prefs(Context ctx) {
        return ctx.getSharedPreferences(SHARED_PREFERENCES, 0);
    }

    /** The signed-in member's id, null when nobody signed in. */
    public static String getCurrentCredential(Context ctx) {
        return prefs(ctx).getString(CREDENTIAL, null);
    }

    public static void setCurrentCredential(Context ctx, String credential) {
        prefs(ctx).edit().putString(CREDENTIAL, credential).commit();
    }

    public static String getCurrentPhoneNumber(Context ctx) {
        // Unlike the credential and the token, a phone number that was never saved reads as an
        // empty string rather than null.
        return prefs(ctx).getString(PHONE_NUMBER, "");
    }

    public static void setCurrentPhoneNumber(Context ctx, String phone) {
        prefs(ctx).edit().putString(PHONE_NUMBER, phone).commit();
    }

    public static void setCurrentCountryID(Context ctx, int countryId) {
        prefs(ctx).edit().putInt(COUNTRY_ID, countryId).commit();
        // The catalogue, cart and favourites calls send this country.
        API_Sync.mobile_country_id = String.valueOf(countryId);
    }

    public static String getLoginToken(Context ctx) {
        return prefs(ctx).getString(LOGIN_TOKEN, null);
    }

    public static void setLoginToken(Context ctx, String token) {
        prefs(ctx).edit().putString(LOGIN_TOKEN, token).commit();
    }

    public static void setCheckRefreshCategories(Context ctx, boolean refresh) {
        prefs(ctx).edit().putBoolean(REFRESH_CATEGORIES, refresh).commit();
    }

    public static void hideSoftKeyboard(Activity activity) {
        Keyboard_Help.hideSoftKeyboard(activity);
    }
}
