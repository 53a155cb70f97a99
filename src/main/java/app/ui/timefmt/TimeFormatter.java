/*
 * Contract for turning milliseconds into hour, minute, am/pm and full time strings.
 */
package app.ui.timefmt;

public interface TimeFormatter {
    String formatAmPm(long millis);

    String formatHour(long millis, boolean is24Hour);

    String formatMinute(long millis);

    String formatTime(long millis, boolean is24Hour);
}
