package com.lorvonix.alarms.managers.alarminplace

import android.content.Context
import android.os.Bundle
import com.google.android.gms.common.api.GoogleApiClient
import com.lorvonix.alarms.data.SavedLocationLoader
import com.lorvonix.tools.location.services.LocationApiConnection

/** Location was switched on: registers the geofences of the saved places once connected. */
object ProviderChangeHandler {
    @JvmStatic
    fun onLocationEnabled(context: Context) {
        lateinit var connection: LocationApiConnection
        connection = LocationApiConnection(context, null, object : GoogleApiClient.ConnectionCallbacks {
            override fun onConnected(bundle: Bundle?) {
                AlarmLocationTask(context, SavedLocationLoader.getInstance(context), connection.apiClient).execute()
            }

            override fun onConnectionSuspended(i: Int) {}
        }, GoogleApiClient.OnConnectionFailedListener { })
        if (connection.canConnect()) connection.connect()
    }
}
