/*
 * Drives the preference screen of SettingsActivity through Robolectric. Preferences are clicked to
 * open dialogs, then list items or the snooze picker value are chosen. Both the shown summaries
 * and the StoredSettingsRepository values are checked. Other tests cover the crash-reporting
 * consent dialog, which appears only while the activity is resumed, and initialize, which fills in
 * only missing keys.
 */
package app.settings

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper.getMainLooper
import android.widget.FrameLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import consent.ConsentRepository
import data.StoredSettingsRepository
import domain.FirstDayOfWeek
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    /**
     * Lazy, so the activity is built on first use inside a test; initializeWritesOnlyAbsentKeys
     * never builds it.
     */
    private val controller by lazy { Robolectric.buildActivity(SettingsActivity::class.java).setup() }
    private val fragment by lazy { controller.get().supportFragmentManager.fragments[0] as SettingsFragment }
    private val repo = get<StoredSettingsRepository>(StoredSettingsRepository::class.java)
    private val prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
    /**
     * Order matters: summaries reads the keys in this order, and the tests pick keys by index.
     */
    private val keys = listOf("pref_first_day_of_week", "pref_silence_after", "pref_snooze_delay", "pref_time_format", "pref_distance_unit")

    private fun open(key: String): AlertDialog {
        fragment.findPreference<Preference>(key)!!.performClick()
        shadowOf(getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun press(dialog: AlertDialog, button: Int) {
        dialog.getButton(button).performClick()
        shadowOf(getMainLooper()).idle()
    }

    private fun summaries() = keys.map { fragment.findPreference<Preference>(it)!!.summary.toString() }

    @Test
    fun summariesShowAndChangesReachTheRepository() {
        assertEquals(listOf("Sunday", "10 minutes", "10 minutes", "24-hour", "Kilometres"), summaries())

        // Item indices: 2 in the first-day list gives Monday, 7 in silence-after gives Never, 0 in
        // time format gives 12-hour and 1 in distance unit gives Miles, as the later assertions
        // show.
        for ((key, index) in listOf(keys[0] to 2, keys[1] to 7, keys[3] to 0, keys[4] to 1)) {
            open(key).listView.performItemClick(null, index, 0)
            shadowOf(getMainLooper()).idle()
        }
        val snooze = open(keys[2])
        (snooze.findViewById<FrameLayout>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as NumberPicker).value = 1
        press(snooze, BUTTON_POSITIVE)

        assertEquals(listOf("Monday", "Never", "1 minute", "12-hour", "Miles"), summaries())
        assertEquals(listOf(FirstDayOfWeek.MONDAY, StoredSettingsRepository.NEVER, 1L, false),
            listOf(repo.firstDayOfWeek.value, repo.silenceAfter.value, repo.snoozeDelay.value, repo.timeFormat.value))
    }

    @Test
    fun consentIsAskedOnlyWhileResumedAndKept() {
        // Accepting stores true under ACRA's enable key.
        press(open("settings_pref_change_crash_reporting_consent"), BUTTON_POSITIVE)
        assertEquals(true, prefs.getBoolean("acra.enable", false))

        ShadowDialog.reset()
        controller.pause()
        // A consent request made while paused shows nothing; the dialog appears only after resume,
        // and declining it stores false.
        get<ConsentRepository>(ConsentRepository::class.java).requestConsent(Unit) {}
        shadowOf(getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
        controller.resume()
        shadowOf(getMainLooper()).idle()
        press(ShadowDialog.getLatestDialog() as AlertDialog, BUTTON_NEGATIVE)
        assertEquals(false, prefs.getBoolean("acra.enable", true))
    }

    @Test
    fun initializeWritesOnlyAbsentKeys() {
        // The stored 25 must survive initialize, while the cleared silence-after key is written as
        // the string 10.
        prefs.edit().clear().putInt("pref_snooze_delay", 25).commit()
        SettingsFragment.initialize(RuntimeEnvironment.getApplication(), repo)
        assertEquals(25, prefs.getInt("pref_snooze_delay", 0))
        assertEquals("10", prefs.getString("pref_silence_after", null))
    }

    @Test
    @Config(qualifiers = "en-rMV")
    fun weekStartingOnAnUnlistedDayDefaultsToMonday() {
        assertEquals("Monday", summaries()[0])
    }
}
