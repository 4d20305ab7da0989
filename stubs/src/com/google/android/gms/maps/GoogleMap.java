// Stand-in for the Google Maps SDK (com.google.android.gms.maps), which needs Google Play services
// and is not servable with the support library here; it draws nothing and keeps what it is given.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps its markers, its camera and the my-location flag; getters are for reading them back. */
public final class GoogleMap {
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(null, 2, 0, 0);
    private LatLngBounds cameraBounds;
    private boolean myLocationEnabled;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    /** Moves at once: a bounds update centres on the bounds and keeps the zoom. */
    public void animateCamera(CameraUpdate update) {
        if (update.getBounds() != null) {
            cameraBounds = update.getBounds();
            cameraPosition = new CameraPosition(cameraBounds.getCenter(), cameraPosition.zoom, 0, 0);
        } else {
            cameraBounds = null;
            cameraPosition = update.getPosition();
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The bounds of the last bounds update, null after a position update. Stand-in only. */
    public LatLngBounds getCameraBounds() {
        return cameraBounds;
    }

    /** The markers on the map, in the order added. Stand-in only. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }
}
