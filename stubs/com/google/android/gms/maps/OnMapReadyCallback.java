// Stands in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps, from Google Play
// services' maps library): gets the map once it is ready.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
