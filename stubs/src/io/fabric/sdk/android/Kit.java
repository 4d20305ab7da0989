// Stand-in for the Fabric crash reporter SDK (io.fabric.sdk.android), which is not served here.
// Only what the app calls: a kit handed to Fabric.with(...).
package io.fabric.sdk.android;

public abstract class Kit {
    public abstract String getIdentifier();
}
