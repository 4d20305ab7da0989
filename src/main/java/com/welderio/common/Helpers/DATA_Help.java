/*
 * Stores the raw JSON of the member's user object in a private preferences file and builds a new
 * User from it on each read. saveUser writes the JSON and returns the User built from the same
 * object. getUser parses the stored text again and returns null if nothing was saved or the text
 * does not parse.
 */
package com.welderio.common.Helpers;

import android.content.Context;

import com.welderio.common.database.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the member the server last sent (its user object), for the travel screens.
 */
public class DATA_Help {
    public final static String SHARED_PREFERENCES = DATA_Help.class.getName() + ".USER";
    public final static String KEY = "USER";

    public static User saveUser(Context ctx, JSONObject userJson) {
        ctx.getSharedPreferences(SHARED_PREFERENCES, 0).edit().putString(KEY, userJson.toString()).commit();
        return toUser(userJson);
    }

    /** The saved member, null when none was saved. */
    public static User getUser(Context ctx) {
        String saved = ctx.getSharedPreferences(SHARED_PREFERENCES, 0).getString(KEY, null);
        try {
            return saved == null ? null : toUser(new JSONObject(saved));
        } catch (JSONException e) {
            return null;
        }
    }

    private static User toUser(JSONObject o) {
        return new User.Builder().id(o.optString("id")).firstName(o.optString("first_name"))
                .lastName(o.optString("last_name")).status(o.optString("status"))
                .mobile(o.optString("mobile")).gender(o.optString("gender")).email(o.optString("email"))
                .cityId(toLong(o.optString("city_id"))).areaId(toLong(o.optString("area_id")))
                .countryId(toLong(o.optString("country_id"))).build();
    }

    /**
     * City, area and country ids that are missing or not whole numbers become null rather than
     * throwing; for example "12" gives 12 and "abc" gives null.
     */
    private static Long toLong(String s) {
        try {
            return Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
