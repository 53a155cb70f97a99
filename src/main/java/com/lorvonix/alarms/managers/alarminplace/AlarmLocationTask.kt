/*
 * Turns every saved place into an enter-only circular geofence that never expires and registers
 * them all in one call. It uses a location client that ProviderChangeHandler passes in once
 * connected. Each entry is then broadcast to AlarmInPlaceReceiver.
 */
package com.lorvonix.alarms.managers.alarminplace

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.LocationServices
import com.lorvonix.alarms.data.SavedLocationLoader

/** Registers a geofence for each saved place (request id = the alarm id) that delivers its entering to AlarmInPlaceReceiver. */
class AlarmLocationTask(private val context: Context, private val loader: SavedLocationLoader, private val client: GoogleApiClient) {
    fun execute() {
        val geofences = loader.load().map {
            // The request id is the alarm id as text, so a geofence event names its alarm. The
            // radius in metres becomes a float.
            Geofence.Builder().setRequestId(it.alarmId.toString())
                .setCircularRegion(it.latitude, it.longitude, it.radius.toFloat())
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).build()
        }
        // The location service takes no empty list.
        if (geofences.isEmpty()) return
        // Mutable: the location service fills in the event.
        val intent = PendingIntent.getBroadcast(context, 0, Intent(context, AlarmInPlaceReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        LocationServices.GeofencingApi.addGeofences(client, geofences, intent)
    }
}
