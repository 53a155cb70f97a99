/*
 * Three week starts keyed by their java.util.Calendar day constants. fromValue turns a stored
 * number back into an entry and always returns one.
 */
package domain

import java.util.Calendar

/** The first day of the week; value is the Calendar day, as pref_first_day_of_week stores it. */
enum class FirstDayOfWeek(val value: Int) {
    SATURDAY(Calendar.SATURDAY),
    SUNDAY(Calendar.SUNDAY),
    MONDAY(Calendar.MONDAY);

    companion object {
        /** A day the list does not offer (a locale's Friday) is Monday, CLDR's world default. */
        fun fromValue(value: Int): FirstDayOfWeek = entries.firstOrNull { it.value == value } ?: MONDAY
    }
}
