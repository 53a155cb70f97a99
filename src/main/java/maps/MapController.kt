/*
 * A thin wrapper that passes camera moves and the tap listener straight to the GoogleMap it holds.
 */
package maps

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap

/** The app's hold on a shown map: moves its camera and hears its taps. */
class MapController(private val map: GoogleMap) {

    fun moveCamera(update: CameraUpdate) = map.moveCamera(update)

    fun setOnMapClickListener(listener: GoogleMap.OnMapClickListener) = map.setOnMapClickListener(listener)
}
