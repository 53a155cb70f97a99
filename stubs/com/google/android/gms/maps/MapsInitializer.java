// Stands in for Google Maps' MapsInitializer (com.google.android.gms.maps, from Google Play
// services' maps library), which loads the maps library from Play services: the stand-in maps of
// stubs/ are plain classes with nothing to load.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
