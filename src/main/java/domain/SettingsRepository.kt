/*
 * The write side of the settings: each suspend setter stores one value, and reading is left to
 * implementations.
 */
package domain

/** The app's settings as the settings screen writes them. */
interface SettingsRepository {
    suspend fun setFirstDay(day: FirstDayOfWeek)
    suspend fun setSilenceAfter(minutes: Long)
    suspend fun setSnoozeDelay(minutes: Int)
    suspend fun setTimeFormat(is24h: Boolean)
    suspend fun setDistanceUnit(unit: String)
}
