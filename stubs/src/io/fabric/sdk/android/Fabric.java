// Stand-in for the Fabric crash reporter SDK (io.fabric.sdk.android), which is not served here.
// Fabric.with(...) only records the kits it is given and logs them; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Fabric {
    private static final String TAG = "Fabric";
    private static Fabric singleton;

    private final List<Kit> kits = new ArrayList<>();

    private Fabric() {
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (singleton == null) {
            singleton = new Fabric();
        }
        if (kits != null) {
            for (Kit kit : kits) {
                if (kit != null) {
                    singleton.kits.add(kit);
                    Log.i(TAG, "kit " + kit.getIdentifier() + " started (local stand-in)");
                }
            }
        }
        return singleton;
    }

    public List<Kit> getKits() {
        return Collections.unmodifiableList(kits);
    }
}
