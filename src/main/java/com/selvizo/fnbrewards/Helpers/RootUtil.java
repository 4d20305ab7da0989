package com.selvizo.fnbrewards.Helpers;

import java.io.File;

/**
 * Tells whether the phone is rooted: an su binary or the Superuser app in the system paths.
 */
public class RootUtil {
    private static final String[] PATHS = {"/system/app/Superuser.apk", "/sbin/su", "/system/bin/su",
            "/system/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"};

    public static boolean isDeviceRooted() {
        for (String path : PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
