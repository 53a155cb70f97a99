/*
 * Robolectric tests of MainActivityChild's license refusal, each driving the activity lifecycle
 * step by step and calling idle() after every step so that posted work runs before the checks. The
 * refusal dialog, a LicenseInfoDialog fragment, must not appear after create alone. It must appear
 * after start and must not be added a second time when the activity is started again. Pausing
 * before the posted check has run must cancel that check. A copy whose installer is the Play Store
 * package is refused with a different message, and destroying the activity must keep a late answer
 * from being stored.
 */
package com.lorvonix.alarms.main

import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import licensedialog.LicenseInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityChildTest {
    private val app: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs every task queued on the main looper, including the posted license check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun licenseDialogs(activity: MainActivityChild) =
        activity.supportFragmentManager.fragments.filterIsInstance<LicenseInfoDialog>()

    /**
     * Throws if the latest dialog is not an AlertDialog or has no message view, so a wrong dialog
     * fails the test.
     */
    private fun shownMessage() =
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun theRefusalShowsTheLicenseDialogOnceTheActivityIsStarted() {
        val controller = Robolectric.buildActivity(MainActivityChild::class.java).create()
        idle()
        assertTrue(licenseDialogs(controller.get()).isEmpty())

        controller.start().resume().visible()
        idle()
        assertEquals(1, licenseDialogs(controller.get()).size)
        assertEquals(app.getString(com.lorvonix.alarms.pro.R.string.licenseNotMarketManaged), shownMessage())

        // A second start after stop must not add another dialog, so the count stays 1.
        controller.pause().stop().start().resume()
        idle()
        assertEquals(1, licenseDialogs(controller.get()).size)
    }

    @Test
    fun pausingBeforeThePostedCheckRunsStartsNoCheck() {
        // The activity is paused straight after start, so the posted check has not run yet when
        // idle() is called.
        val controller = Robolectric.buildActivity(MainActivityChild::class.java).create().start().pause()
        idle()
        controller.resume().visible()
        idle()
        assertTrue(licenseDialogs(controller.get()).isEmpty())
        controller.pause().stop().destroy()
    }

    @Test
    fun aMarketCopyIsRefusedTooAndDestroyingDropsAnAnswerNotYetIn() {
        // With the Play Store package as installer, the expected message becomes
        // licenseNotConfirmed instead of licenseNotMarketManaged.
        app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        val controller = Robolectric.buildActivity(MainActivityChild::class.java).setup()
        idle()
        assertEquals(app.getString(com.lorvonix.alarms.pro.R.string.licenseNotConfirmed), shownMessage())

        val answers = app.getSharedPreferences("com.google.android.vending.licensing.ServerManagedPolicy", 0)
        // The preferences are cleared first, so a lastResponse found afterwards can only come from
        // the check started on the next line.
        answers.edit().clear().commit()
        controller.get().checkLicense()
        // The activity is destroyed before idle(), so any answer to that check arrives after the
        // destroy and must not be written.
        controller.pause().stop().destroy()
        idle()
        assertFalse(answers.contains("lastResponse"))
    }
}
