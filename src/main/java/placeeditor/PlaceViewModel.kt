/*
 * Observable state for the place editor. Every property change calls notifyChange, which refreshes
 * all bound views. Setting location also looks up its address before that refresh.
 */
package placeeditor

import android.location.Geocoder
import androidx.databinding.BaseObservable
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import java.io.IOException
import kotlin.properties.Delegates

/**
 * The place being edited: its name, its radius in metres, where it is with the address [geocoder]
 * gives for it, and how the map is to frame it. Each change reaches the bound views.
 */
class PlaceViewModel(private val geocoder: Geocoder) : BaseObservable() {

    var radius by Delegates.observable(328) { _, _, _ -> notifyChange() }
    var name by Delegates.observable<String?>(null) { _, _, _ -> notifyChange() }
    var cameraUpdate by Delegates.observable<CameraUpdate?>(null) { _, _, _ -> notifyChange() }
    var address: String? = null
        private set
    /**
     * The address is looked up synchronously on the setter's thread, and a null place clears it.
     */
    var location by Delegates.observable<LatLng?>(null) { _, _, place ->
        address = place?.let(::addressOf)
        notifyChange()
    }

    @Suppress("DEPRECATION")
    private fun addressOf(place: LatLng): String? = try {
        // Takes the first line of the first result; no result gives null.
        geocoder.getFromLocation(place.latitude, place.longitude, 1)?.firstOrNull()?.getAddressLine(0)
    } catch (e: IOException) {
        null // no network or no geocoding service
    }
}
