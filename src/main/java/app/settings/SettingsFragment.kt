/*
 * A preferences screen that keeps each list or number preference's summary in step with its stored
 * value and writes changed values into a settings repository. On creation it fills the
 * silence-after choices, sets every summary, wires the crash-reporting consent entry and starts
 * watching consent state from the view model. When a shared preference changes, the matching
 * summary is refreshed and, for four of the five keys, a coroutine writes the new value to the
 * repository; distance unit only gets its summary refreshed. The companion initialize blocks while
 * it writes repository values for whichever of the five keys the default shared preferences lack.
 */
package app.settings

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import base.BaseSettingsFragment
import com.lorvonix.alarms.settings.NumberPickerPreference
import com.lorvonix.alarms.pro.R.plurals as PluralRes
import com.lorvonix.alarms.pro.R.string as StringRes
import consent.ConsentRepository
import data.StoredSettingsRepository
import domain.FirstDayOfWeek
import domain.SettingsRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import presentation.ScreenEvent
import presentation.SettingsViewModel

internal open class SettingsFragment : BaseSettingsFragment() {

    private val settingsViewModel: SettingsViewModel by viewModel()
    private val consentRepository: ConsentRepository by inject()
    private val settingsRepository: SettingsRepository by inject()

    private fun bindConsentPreference() {
        // findPreference returns null when the key is not in the loaded hierarchy, so a missing
        // entry fails here with IllegalStateException.
        val pref = findPreference<Preference>("settings_pref_change_crash_reporting_consent")
            ?: error("Required value was null.")

        pref.setOnPreferenceClickListener {
            // Each click asks for consent again with an empty callback; returning true marks the
            // click as handled.
            consentRepository.requestConsent(Unit) {}
            true
        }
    }

    private fun observeConsent() {
        // The observer is bound to this fragment's lifecycle. A null state or null action does
        // nothing; otherwise the action runs with the state's argument, and the host must be an
        // AppCompatActivity or the cast throws.
        settingsViewModel.consentState().observe(this) { maybeConsent ->
            maybeConsent?.action?.run {
                execute(requireActivity() as AppCompatActivity, maybeConsent.argument)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before updateSilenceSummary, because that summary reads entry, which is
        // looked up in the entries set here.
        initSilenceEntries()
        updateFirstDaySummary()
        updateSnoozeSummary()
        updateTimeFormatSummary()
        updateSilenceSummary()
        updateDistanceUnitSummary()
        bindConsentPreference()
        observeConsent()
    }

    private fun saveFirstDayOfWeek() {
        val pref = findPreference<ListPreference>("pref_first_day_of_week")
        lifecycleScope.launch {
            // The stored value is a numeric string; toInt throws on anything else.
            settingsRepository.setFirstDay(FirstDayOfWeek.fromValue(pref!!.value.toInt()))
        }
    }

    private fun saveSilenceAfter() {
        val pref = findPreference<ListPreference>("pref_silence_after")
        // The "never" value does not parse, so toLongOrNull gives null and NEVER is saved; "15"
        // saves 15L.
        lifecycleScope.launch { settingsRepository.setSilenceAfter(pref!!.value.toLongOrNull() ?: StoredSettingsRepository.NEVER) }
    }

    private fun saveSnoozeDelay() {
        val pref = findPreference<NumberPickerPreference>("pref_snooze_delay")
        lifecycleScope.launch { settingsRepository.setSnoozeDelay(pref!!.value) }
    }

    private fun saveTimeFormat() {
        val pref = findPreference<ListPreference>("pref_time_format")
        lifecycleScope.launch {
            // Only the exact value "12" selects 12-hour; "24" or any other value saves true.
            val is24h = pref!!.value != "12"
            settingsRepository.setTimeFormat(is24h)
        }
    }

    protected fun updateDistanceUnitSummary() {
        val pref = findPreference<ListPreference>("pref_distance_unit")!!
        // entry is the label paired with the current value; if the value matches no entry it is
        // null and the cast throws.
        pref.summary = pref.entry as String
    }

    protected fun updateFirstDaySummary() {
        val pref = findPreference<ListPreference>("pref_first_day_of_week")!!
        pref.summary = pref.entry as String
    }

    protected fun updateSilenceSummary() {
        val pref = findPreference<ListPreference>("pref_silence_after")!!
        pref.summary = pref.entry as String
    }

    protected fun updateSnoozeSummary() {
        val pref = findPreference<NumberPickerPreference>("pref_snooze_delay")!!
        // The unit text is the plural form for the count, so the summary reads the number followed
        // by that form.
        val unit = requireContext().resources.getQuantityString(PluralRes.snoozeDelayUnit, pref.value)
        pref.summary = "${pref.value} $unit"
    }

    protected fun updateTimeFormatSummary() {
        val pref = findPreference<ListPreference>("pref_time_format")!!
        pref.summary = pref.entry as String
    }

    protected fun initSilenceEntries() {
        val pref = findPreference<ListPreference>("pref_silence_after")
        val never = getString(StringRes.never)
        // Labels are parallel to vals below: the label at index i belongs to the value at index i,
        // ending with never for "never".
        val items = arrayOf(
                resources.getQuantityString(PluralRes.silenceMinutes, 1, 1),
                resources.getQuantityString(PluralRes.silenceMinutes, 5, 5),
                resources.getQuantityString(PluralRes.silenceMinutes, 10, 10),
                resources.getQuantityString(PluralRes.silenceMinutes, 15, 15),
                resources.getQuantityString(PluralRes.silenceMinutes, 20, 20),
                resources.getQuantityString(PluralRes.silenceMinutes, 25, 25),
                resources.getQuantityString(PluralRes.silenceMinutes, 30, 30),
                never
        )

        val vals = arrayOf("1", "5", "10", "15", "20", "25", "30", "never")
        pref!!.entries = items
        pref.entryValues = vals
    }

    override fun onResume() {
        super.onResume()
        // The view model is told when the screen becomes visible and, in onPause, when it stops
        // being visible.
        settingsViewModel.dispatch(ScreenEvent.Resumed)
    }

    override fun onPause() {
        super.onPause()
        settingsViewModel.dispatch(ScreenEvent.Paused)
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is NumberPickerPreference) {
            // The number picker preference is shown in its own dialog fragment
            SnoozeDelayDialog.newInstance(preference).apply {
                // The target fragment lets the dialog report back here; the tag is the one the
                // preference library uses for its own dialogs.
                setTargetFragment(this@SettingsFragment, 0)
                show(this@SettingsFragment.parentFragmentManager, "androidx.preference.PreferenceFragment.DIALOG")
            }
        } else {
            super.onDisplayPreferenceDialog(preference)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        // Base handling runs first, then the matching summary is refreshed before the value is
        // saved; unknown keys are ignored.
        super.onSharedPreferenceChanged(sharedPreferences, key)

        when (key) {
            "pref_first_day_of_week" -> {
                updateFirstDaySummary()
                saveFirstDayOfWeek()
            }
            "pref_silence_after" -> {
                updateSilenceSummary()
                saveSilenceAfter()
            }
            "pref_snooze_delay" -> {
                updateSnoozeSummary()
                saveSnoozeDelay()
            }
            "pref_time_format" -> {
                updateTimeFormatSummary()
                saveTimeFormat()
            }
            "pref_distance_unit" -> updateDistanceUnitSummary()
        }
    }


    companion object {

        fun initialize(context: Context, settingsRepository: StoredSettingsRepository) {
            BaseSettingsFragment.initialize(context)

            val p = PreferenceManager.getDefaultSharedPreferences(context)
            // runBlocking holds the calling thread until every write below has finished.
            runBlocking {
                // Only absent keys are written, so values already chosen are kept; the
                // repository's current value becomes the stored default, with snooze delay
                // converted to Int.
                if (!p.contains("pref_snooze_delay")) {
                    settingsRepository.setSnoozeDelay(settingsRepository.snoozeDelay.value.toInt())
                }

                if (!p.contains("pref_silence_after")) {
                    settingsRepository.setSilenceAfter(settingsRepository.silenceAfter.value)
                }

                if (!p.contains("pref_first_day_of_week")) {
                    settingsRepository.setFirstDay(settingsRepository.firstDayOfWeek.value)
                }

                if (!p.contains("pref_time_format")) {
                    settingsRepository.setTimeFormat(settingsRepository.timeFormat.value)
                }

                if (!p.contains("pref_distance_unit")) {
                    settingsRepository.setDistanceUnit(settingsRepository.distanceUnit.value)
                }
            }
        }
    }

}
