/*
 * Implementers write only the MapController overload. The default GoogleMap overload wraps each
 * ready map in a new MapController and forwards it.
 */
package maps;

import com.google.android.gms.maps.GoogleMap;

/** Gets the map of a map fragment, once it is ready, through a {@link MapController}. */
public interface OnMapReadyCallback extends com.google.android.gms.maps.OnMapReadyCallback {

    void onMapReady(MapController mapController);

    @Override
    default void onMapReady(GoogleMap googleMap) {
        onMapReady(new MapController(googleMap));
    }
}
