/*
 * Checks both location permissions at construction. If both are held, onGranted runs before the
 * constructor returns. Otherwise it registers a result launcher and launches the system request at
 * once.
 */
package permissions

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Asks for the location permission (fine and coarse, asked together as Android 12 wants) unless
 * it is already granted, and tells [callback] the answer. Create it before the caller is started.
 */
class PermissionRequester(activity: Activity, caller: ActivityResultCaller, callback: Callback) {

    interface Callback {
        fun onGranted()
        fun onDenied()
    }

    init {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onGranted()
        } else {
            // Both permissions must come back granted. Granting only coarse, or a cancelled
            // request that returns an empty map, calls onDenied.
            caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
                if (granted.size == permissions.size && granted.values.all { it }) callback.onGranted() else callback.onDenied()
            }.launch(permissions)
        }
    }
}
