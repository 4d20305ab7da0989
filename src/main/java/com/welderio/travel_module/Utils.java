package com.welderio.travel_module;

import android.content.Context;
import android.util.Patterns;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Small helpers of the old travel screens.
 */
public class Utils {

    /**
     * An address of the form name@domain.tld; null or blank is not valid.
     */
    public static boolean isEmailValid(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * The text of the asset process.js (the fares script), lines kept; "" when it cannot be read.
     */
    public static String readFromFile(Context context) {
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("process.js"), "UTF-8"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                text.append(line).append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text.toString();
    }
}
