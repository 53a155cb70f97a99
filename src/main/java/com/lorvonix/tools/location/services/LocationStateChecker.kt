/*
 * Reports whether the device's location setting is on, by asking the system LocationManager
 * through LocationManagerCompat.
 */
package com.lorvonix.tools.location.services

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat

object LocationStateChecker {
    @JvmStatic
    fun isLocationEnabled(context: Context) =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
}
