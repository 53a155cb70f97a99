// Stands in for Google Maps' CameraPosition (com.google.android.gms.maps.model, from Google Play
// services' maps library): where the map's camera looks and its zoom (no tilt or bearing here).
package com.google.android.gms.maps.model;

public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    private CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }
}
