// Stands in for Google Maps' LatLngBounds (com.google.android.gms.maps.model, from Google Play
// services' maps library): the box between two corners, which may cross the 180th meridian.
package com.google.android.gms.maps.model;

public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * Unchecked here; Google Maps throws IllegalArgumentException if northeast is south of
     * southwest.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        double longitudeSpan = (northeast.longitude - southwest.longitude + 360) % 360;
        return new LatLng((southwest.latitude + northeast.latitude) / 2, southwest.longitude + longitudeSpan / 2);
    }
}
