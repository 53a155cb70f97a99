/*
 * Each setting lives in two places: in SharedPreferences, and in a MutableStateFlow seeded from it
 * at construction. Setters write the preference with apply() and then the flow, so collectors see
 * the new value. Changes made to the preferences elsewhere reach the flows only when a new
 * instance is built.
 */
package data

import android.content.SharedPreferences
import domain.FirstDayOfWeek
import domain.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Calendar

/**
 * Settings kept in the default preferences under the settings screen's keys, in the types its
 * preferences read: list values as strings, the snooze delay as an int. Absent keys read as the
 * defaults. Silence after "never" is NEVER.
 */
class StoredSettingsRepository(private val prefs: SharedPreferences) : SettingsRepository {

    private val _snoozeDelay = MutableStateFlow(prefs.getInt(SNOOZE_DELAY, 10).toLong())
    /**
     * "10" reads as 10 minutes, while "never", or any other non-number, reads as NEVER.
     */
    private val _silenceAfter = MutableStateFlow(silenceOf(prefs.getString(SILENCE_AFTER, "10")!!))
    /**
     * When the key is absent, it falls back to the locale's own first day, taken as its Calendar
     * number and mapped by fromValue.
     */
    private val _firstDayOfWeek = MutableStateFlow(FirstDayOfWeek.fromValue(
        prefs.getString(FIRST_DAY, Calendar.getInstance().firstDayOfWeek.toString())!!.toInt()))
    /**
     * Only the string "12" selects the 12-hour clock; an absent key or any other value means
     * 24-hour.
     */
    private val _timeFormat = MutableStateFlow(prefs.getString(TIME_FORMAT, "24") != "12")
    private val _distanceUnit = MutableStateFlow(prefs.getString(DISTANCE_UNIT, "km")!!)

    /** Snooze delay in minutes. */
    val snoozeDelay: StateFlow<Long> = _snoozeDelay
    /** Minutes of ringing before the alarm silences itself, or NEVER. */
    val silenceAfter: StateFlow<Long> = _silenceAfter
    val firstDayOfWeek: StateFlow<FirstDayOfWeek> = _firstDayOfWeek
    /** True for the 24-hour clock. */
    val timeFormat: StateFlow<Boolean> = _timeFormat
    val distanceUnit: StateFlow<String> = _distanceUnit

    override suspend fun setFirstDay(day: FirstDayOfWeek) {
        prefs.edit().putString(FIRST_DAY, day.value.toString()).apply()
        _firstDayOfWeek.value = day
    }

    override suspend fun setSilenceAfter(minutes: Long) {
        // NEVER is stored as "never" so that silenceOf reads it back as NEVER, while 5 is stored
        // as "5".
        prefs.edit().putString(SILENCE_AFTER, if (minutes == NEVER) "never" else minutes.toString()).apply()
        _silenceAfter.value = minutes
    }

    override suspend fun setSnoozeDelay(minutes: Int) {
        // The snooze delay is the only setting stored as an int, matching the preference that
        // edits it.
        prefs.edit().putInt(SNOOZE_DELAY, minutes).apply()
        _snoozeDelay.value = minutes.toLong()
    }

    override suspend fun setTimeFormat(is24h: Boolean) {
        prefs.edit().putString(TIME_FORMAT, if (is24h) "24" else "12").apply()
        _timeFormat.value = is24h
    }

    override suspend fun setDistanceUnit(unit: String) {
        prefs.edit().putString(DISTANCE_UNIT, unit).apply()
        _distanceUnit.value = unit
    }

    companion object {
        const val NEVER = -1L
        private const val SNOOZE_DELAY = "pref_snooze_delay"
        private const val SILENCE_AFTER = "pref_silence_after"
        private const val FIRST_DAY = "pref_first_day_of_week"
        private const val TIME_FORMAT = "pref_time_format"
        private const val DISTANCE_UNIT = "pref_distance_unit"

        private fun silenceOf(value: String) = value.toLongOrNull() ?: NEVER
    }
}
