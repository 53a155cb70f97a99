/*
 * Builds Google Maps camera updates that either recentre on a point or frame an area reaching span
 * metres around it.
 */
package camera

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.cos
import kotlin.math.min

/** The map camera's moves. */
object CameraHelper {

    /**
     * The number of metres in one degree of latitude, taken as constant everywhere.
     */
    private const val METRES_PER_DEGREE = 111_320.0

    /** Centres the camera on [latLng], keeping the zoom. */
    @JvmStatic
    fun createCameraUpdate(latLng: LatLng): CameraUpdate = CameraUpdateFactory.newLatLng(latLng)

    /**
     * Frames [latLng] with [span] metres from it to each edge of the map. Applies only to a map
     * that has been laid out.
     */
    @JvmStatic
    fun createCameraUpdate(latLng: LatLng, span: Int): CameraUpdate {
        val latitudeSpan = span / METRES_PER_DEGREE
        // A degree of longitude shrinks with cos(latitude), so the span widens away from the
        // equator. For 1000 m at 60°, that is about 0.009 degrees of latitude and 0.018 of
        // longitude. Near the poles, the cap of 180 stops the span from growing without bound.
        val longitudeSpan = min(180.0, latitudeSpan / cos(Math.toRadians(latLng.latitude)))
        return CameraUpdateFactory.newLatLngBounds(
            LatLngBounds(
                LatLng(latLng.latitude - latitudeSpan, latLng.longitude - longitudeSpan),
                LatLng(latLng.latitude + latitudeSpan, latLng.longitude + longitudeSpan)
            ), 0
        )
    }
}
