/*
 * Robolectric tests of PlaceEditorActivity, which takes a place as the extras latitude, longitude,
 * radius and name, and returns it under the same keys when OK is pressed. One test edits a place
 * by touching the map and moving the radius bar, then starts the activity again from the result to
 * prove that the output feeds back as input. Without a place, the activity asks for fine location
 * and returns 0,0 whether the request is granted or denied. Up finishes with RESULT_CANCELED.
 */
package com.lorvonix.alarms.main.tabinplace.dialogs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.widget.EditText
import android.widget.SeekBar
import androidx.core.os.bundleOf
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.lorvonix.alarms.pro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaceEditorActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun start(extras: Bundle) = Robolectric.buildActivity(PlaceEditorActivity::class.java,
        Intent().putExtras(extras)).setup().get().also { idle() }

    /**
     * getMapAsync delivers the map only when the looper idles, so the map is read after idle();
     * the !! fails the test if the map never came.
     */
    private fun PlaceEditorActivity.map(): GoogleMap {
        var map: GoogleMap? = null
        (supportFragmentManager.findFragmentById(R.id.mapId) as SupportMapFragment).getMapAsync { map = it }
        idle()
        return map!!
    }

    private fun PlaceEditorActivity.ok(): Bundle {
        // Throws through the assert unless OK set RESULT_OK, so every caller gets a result that
        // really was accepted.
        shadowOf(this).clickMenuItem(R.id.action_ok)
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
        return shadowOf(this).resultIntent.extras!!
    }

    private fun PlaceEditorActivity.assertShows(name: String, radius: Int, latitude: Double, longitude: Double) {
        assertEquals(name, findViewById<EditText>(R.id.placeName)!!.text.toString())
        // The bar's progress is the radius minus 328; for example, a radius of 1000 shows as 672.
        assertEquals(radius - 328, findViewById<SeekBar>(R.id.radiusBar)!!.progress)
        val camera = map().cameraPosition
        assertEquals(latitude, camera.target.latitude, 1e-9)
        assertEquals(longitude, camera.target.longitude, 1e-9)
        // Requires a zoom above 10, so the camera must have moved in on the place.
        assertTrue("framed at zoom ${camera.zoom}", camera.zoom > 10)
    }

    @Test
    fun editsAGivenPlaceAndReturnsWhatStartsItAgain() {
        val activity = start(bundleOf("latitude" to 48.85, "longitude" to 2.35, "radius" to 1000, "name" to "Home"))
        activity.assertShows("Home", 1000, 48.85, 2.35)

        val mapView = activity.supportFragmentManager.findFragmentById(R.id.mapId)!!.requireView()
        // A touch release 50 px right of the map's centre; the next lines expect the camera target
        // to move east of 2.35.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, mapView.width / 2f + 50, mapView.height / 2f, 0))
        val target = activity.map().cameraPosition.target
        assertTrue(target.longitude > 2.35)
        // A progress of 500 gives 500 + 328 = 828, the radius checked below.
        activity.findViewById<SeekBar>(R.id.radiusBar)!!.progress = 500

        val result = activity.ok()
        assertEquals(target.latitude, result.getDouble("latitude"), 1e-9)
        assertEquals(target.longitude, result.getDouble("longitude"), 1e-9)
        assertEquals(828, result.getInt("radius"))
        // Feeding the result back as extras must show the same place, so the result keys and units
        // match the input ones.
        start(result).assertShows("Home", 828, target.latitude, target.longitude)
    }

    @Test
    fun withoutAPlaceAsksForLocationAndStartsAtZeroEitherWay() {
        // Both answers to the permission request must lead to the same 0,0 result.
        for (answer in listOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)) {
            val activity = start(Bundle())
            val request = shadowOf(activity).lastRequestedPermission
            assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                IntArray(request.requestedPermissions.size) { answer })
            idle()
            val result = activity.ok()
            // The default is 1.0, so a missing key fails the test instead of passing as 0.0.
            assertEquals(0.0, result.getDouble("latitude", 1.0), 0.0)
            assertEquals(0.0, result.getDouble("longitude", 1.0), 0.0)
        }
    }

    @Test
    fun upLeavesWithoutAResult() {
        val activity = start(bundleOf("name" to "Home"))
        // android.R.id.home is the action bar's Up item.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
