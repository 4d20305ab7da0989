/*
 * Reports whether the device has a connected active network; a missing ConnectivityManager or no
 * active network both yield false.
 */
package com.selvizo.fnbrewards.Sync;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Network_Sync {
    public static boolean networkAvailability(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
