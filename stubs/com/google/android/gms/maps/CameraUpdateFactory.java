// Stands in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps, from Google Play
// services' maps library): the camera moves that the app makes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Centres the camera on latLng at the same zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((camera, width, height) -> CameraPosition.fromLatLngZoom(latLng, camera.zoom));
    }

    /** Centres the camera on bounds at the zoom that shows them all inside padding pixels. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((camera, width, height) -> {
            if (width <= 0 || height <= 0) {
                throw new IllegalStateException("Map size can't be 0: the map view has not been laid out yet.");
            }
            double latitudeSpan = bounds.northeast.latitude - bounds.southwest.latitude;
            double longitudeSpan = (bounds.northeast.longitude - bounds.southwest.longitude + 360) % 360;
            // Latitude is fitted linearly in degrees per pixel, unlike Google Maps, whose Mercator
            // projection stretches latitude away from the equator.
            double degreesPerPixel = Math.max(latitudeSpan / Math.max(1, height - 2 * padding),
                    longitudeSpan / Math.max(1, width - 2 * padding));
            return CameraPosition.fromLatLngZoom(bounds.getCenter(), GoogleMap.zoomFor(degreesPerPixel));
        });
    }
}
