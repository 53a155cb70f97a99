package com.lorvonix.alarms.managers.alarminplace

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.LocationServices
import com.lorvonix.alarms.alarm.AlarmInPlaceActivity
import com.lorvonix.alarms.data.SavedLocationLoader
import com.lorvonix.alarms.lib.feature.alarms.presentation.alarm.view.AlarmActivity
import model.Alarm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmInPlaceTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun send(intent: Intent) {
        // setPackage limits delivery to this app's receivers. idle() then runs onReceive and
        // anything it posts.
        app.sendBroadcast(intent.setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun toReceiver() = Intent().setClassName(app, AlarmInPlaceReceiver::class.java.name)

    /**
     * Turns each geofence into a plain list, so that whole registrations can be compared with
     * assertEquals.
     */
    private fun registered() = LocationServices.GeofencingApi.getGeofences(app)
        .map { listOf(it.requestId, it.transitionTypes, it.latitude, it.longitude, it.radius) }

    /** Kept open through the location service's connection, then finished. */
    private inline fun <reified T> finishedAsync(): Boolean {
        // first throws if no receiver of type T is registered, which fails the test.
        val receiver = shadowOf(shadowOf(app).registeredReceivers.first { it.broadcastReceiver is T }.broadcastReceiver)
        // wentAsync shows that the receiver called goAsync, and a done future shows that it later
        // finished the pending result.
        return receiver.wentAsync() && shadowOf(receiver.originalPendingResult).future.isDone
    }

    private fun locationSwitched(on: Boolean) {
        shadowOf(app.getSystemService(LocationManager::class.java)).setLocationEnabled(on)
        send(Intent(LocationManager.PROVIDERS_CHANGED_ACTION))
    }

    @Before
    fun savedPlaces() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        SavedLocationLoader.getInstance(app).writableDatabase.use { db ->
            for ((id, name) in listOf(7L to "Home", 9L to "Work")) db.insert("saved_location", null, ContentValues().apply {
                // The latitude is 50 + id, so Home is at 57.0 and Work at 59.0, the values
                // expected when the geofences are registered.
                put("alarm_id", id); put("name", name); put("latitude", 50.0 + id); put("longitude", 14.5); put("radius", 500)
            })
        }
    }

    @Test
    fun snoozeWakeUpRingsTheAlarmInPlace() {
        send(toReceiver().putExtra("alarmId", 7L))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AlarmInPlaceActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("snoozeMode", false))

        val activity = Robolectric.buildActivity(AlarmInPlaceActivity::class.java, started).setup().get()
        val ringing = shadowOf(app).nextStartedActivity
        assertEquals(AlarmActivity::class.java.name, ringing.component!!.className)
        assertEquals(Alarm(7, inPlace = true), ringing.getSerializableExtra("alarm"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun locationOnRegistersThePlacesAndEnteringOneStartsItsAlarm() {
        locationSwitched(false)
        // With location off, nothing may be registered.
        assertEquals(emptyList<Any>(), registered())
        locationSwitched(true)
        // A transition type of 1 is GEOFENCE_TRANSITION_ENTER alone. The radius 500 comes back as
        // a float, and the places keep the order in which they were added.
        assertEquals(listOf(listOf("7", 1, 57.0, 14.5, 500f), listOf("9", 1, 59.0, 14.5, 500f)), registered())
        assertTrue(finishedAsync<LocationProviderReceiver>())

        LocationServices.GeofencingApi.sendTransition(app, "9", Geofence.GEOFENCE_TRANSITION_ENTER)
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AlarmInPlaceActivity::class.java.name, started.component!!.className)
        assertEquals(9L, started.getLongExtra("alarmId", -1))
        // An entry from a geofence carries no snoozeMode extra, unlike the snooze wake-up above.
        assertTrue(!started.hasExtra("snoozeMode"))
    }

    @Test
    fun otherTransitionsDoNothingAndNotAvailableRegistersAgain() {
        send(toReceiver().putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_EXIT)
            .putExtra(GeofencingEvent.EXTRA_REQUEST_IDS, "7"))
        // An EXIT transition for place 7 must start no activity.
        assertNull(shadowOf(app).nextStartedActivity)

        send(toReceiver().putExtra(GeofencingEvent.EXTRA_ERROR_CODE, GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE))
        // An error event alone, with no transition, must register both places again.
        assertEquals(listOf("7", "9"), registered().map { it[0] })
        assertTrue(finishedAsync<AlarmInPlaceReceiver>())
    }
}
