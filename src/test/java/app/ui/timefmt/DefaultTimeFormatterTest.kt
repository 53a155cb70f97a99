/*
 * Formats two fixed times, 13:05 and 09:07, with DefaultTimeFormatter in both clock modes and
 * checks each piece and the whole string.
 */
package app.ui.timefmt

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DefaultTimeFormatterTest {
    @Test
    fun formatsPartsAndWholeTimes() {
        val f = DefaultTimeFormatter(RuntimeEnvironment.getApplication().resources)
        // Calendar months start at 0, so this is 1 January; seconds are set to 0, while
        // milliseconds keep the current value.
        val afternoon = Calendar.getInstance().apply { set(2024, 0, 1, 13, 5, 0) }.timeInMillis
        val morning = Calendar.getInstance().apply { set(2024, 0, 1, 9, 7, 0) }.timeInMillis
        // The boolean selects 24-hour output: hour 13 becomes 13 or 1, and hour 9 becomes 09 or 9.
        assertEquals(listOf("13", "1", "09", "9"), listOf(f.formatHour(afternoon, true), f.formatHour(afternoon, false), f.formatHour(morning, true), f.formatHour(morning, false)))
        assertEquals(listOf("05", "PM", "AM"), listOf(f.formatMinute(afternoon), f.formatAmPm(afternoon), f.formatAmPm(morning)))
        assertEquals(listOf("13:05", "1:05 PM", "09:07", "9:07 AM"), listOf(f.formatTime(afternoon, true), f.formatTime(afternoon, false), f.formatTime(morning, true), f.formatTime(morning, false)))
    }
}
