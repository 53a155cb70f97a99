/*
 * Wraps a location-services GoogleApiClient built at construction with the given callbacks and
 * optional handler. Callers check canConnect() before connect(), and the result arrives later
 * through the callbacks.
 */
package com.lorvonix.tools.location.services

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import androidx.core.content.ContextCompat
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices

/** A client of the location service; the callbacks run on [handler], or on the main thread when it is null. */
class LocationApiConnection(
    private val context: Context,
    handler: Handler?,
    callbacks: GoogleApiClient.ConnectionCallbacks,
    failedListener: GoogleApiClient.OnConnectionFailedListener,
) {
    val apiClient: GoogleApiClient = GoogleApiClient.Builder(context).addApi(LocationServices.API)
        .addConnectionCallbacks(callbacks).addOnConnectionFailedListener(failedListener)
        .apply { if (handler != null) setHandler(handler) }.build()

    /** Geofences need the fine location permission. */
    fun canConnect() =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Returns at once. onConnected or the failure listener reports the outcome, on the thread the
     * handler chooses.
     */
    fun connect() = apiClient.connect()
}
