/*
 * Formats epoch milliseconds as clock text in the first locale of the Resources configuration,
 * which is fixed at construction. formatTime builds the result from smaller parts:
 * formatHourAndMinute fills hourMinuteFormat with the hour and minute, and in 12-hour mode that
 * text plus the am/pm marker then fill timeWithAmPmFormat. Each call creates a new
 * SimpleDateFormat, so the default time zone in effect at that call applies.
 */
package app.ui.timefmt;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.lorvonix.alarms.pro.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultTimeFormatter implements TimeFormatter {
    private final Locale locale;
    private final Resources resources;

    public DefaultTimeFormatter(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
        // Captured once, so a later change to the configuration's locale does not reach this
        // instance.
        this.locale = ConfigurationCompat.getLocales(resources.getConfiguration()).get(0);
    }

    @Override
    public String formatMinute(long millis) {
        return new SimpleDateFormat("mm", this.locale).format(new Date(millis));
    }

    @Override
    public String formatHour(long millis, boolean is24Hour) {
        // Example: 13:05 gives "13" with HH and "1" with h; midnight gives "00" versus "12".
        String pattern = is24Hour ? "HH" : "h";
        return new SimpleDateFormat(pattern, this.locale).format(new Date(millis));
    }

    @Override
    public String formatAmPm(long millis) {
        return new SimpleDateFormat("a", this.locale).format(new Date(millis));
    }

    @Override
    public String formatTime(long millis, boolean is24Hour) {
        if (is24Hour) {
            return formatHourAndMinute(millis, is24Hour);
        }
        return this.resources.getString(R.string.timeWithAmPmFormat, formatHourAndMinute(millis, is24Hour), formatAmPm(millis));
    }

    public String formatHourAndMinute(long millis, boolean is24Hour) {
        return this.resources.getString(R.string.hourMinuteFormat, formatHour(millis, is24Hour), formatMinute(millis));
    }
}
