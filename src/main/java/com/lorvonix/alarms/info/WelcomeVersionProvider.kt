/*
 * Looks up this package's own info through the package manager and returns its int versionCode.
 */
package com.lorvonix.alarms.info

import android.content.Context

/** The version an acceptance of the agreement is recorded for: the app's version code. */
class WelcomeVersionProvider {
    @Suppress("DEPRECATION")
    fun getVersion(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
}
