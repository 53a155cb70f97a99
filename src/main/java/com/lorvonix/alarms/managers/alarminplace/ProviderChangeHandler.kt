/*
 * Connects a location client and, once it is connected, re-registers the saved places' geofences.
 * Every path ends in pendingResult.finish(): after registering on connect, on a failed connection,
 * or at once when the fine location permission is missing.
 */
package com.lorvonix.alarms.managers.alarminplace

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import com.google.android.gms.common.api.GoogleApiClient
import com.lorvonix.alarms.data.SavedLocationLoader
import com.lorvonix.tools.location.services.LocationApiConnection

/**
 * Location was switched on: registers the geofences of the saved places once connected, then
 * finishes the broadcast's [pendingResult], which kept the process alive until then.
 */
object ProviderChangeHandler {
    @JvmStatic
    fun onLocationEnabled(context: Context, pendingResult: BroadcastReceiver.PendingResult) {
        // lateinit lets onConnected read connection.apiClient, even though the callback object is
        // built before connection is assigned.
        lateinit var connection: LocationApiConnection
        connection = LocationApiConnection(context, null, object : GoogleApiClient.ConnectionCallbacks {
            override fun onConnected(bundle: Bundle?) {
                // The callbacks run on the main thread, because no handler is passed.
                AlarmLocationTask(context, SavedLocationLoader.getInstance(context), connection.apiClient).execute()
                pendingResult.finish()
            }

            override fun onConnectionSuspended(i: Int) {}
        }, GoogleApiClient.OnConnectionFailedListener { pendingResult.finish() })
        if (connection.canConnect()) connection.connect() else pendingResult.finish()
    }
}
