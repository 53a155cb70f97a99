package app.ui.timefmt;

import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.lorvonix.alarms.pro.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each part uses SimpleDateFormat in the first configured locale and the default time zone.
 */
public final class DefaultTimeFormatter implements TimeFormatter {
    private final Locale locale;
    private final Resources resources;

    public DefaultTimeFormatter(Resources resources) {
        Intrinsics.checkNotNullParameter(resources, "resources");
        this.resources = resources;
        // Only the first, preferred locale is used, fixed at construction. A later locale change
        // needs a new instance.
        this.locale = ConfigurationCompat.getLocales(resources.getConfiguration()).get(0);
    }

    @Override // app.ui.timefmt.TimeFormatter
    public String formatMinute(long millis) {
        // A new SimpleDateFormat per call, because instances are not thread-safe to share.
        String format = new SimpleDateFormat("mm", this.locale).format(new Date(millis));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    @Override // app.ui.timefmt.TimeFormatter
    public String formatHour(long millis, boolean is24Hour) {
        String str;
        // HH gives 00–23 zero-padded, and h gives 1–12 unpadded, so 13:05 becomes "13" or "1".
        if (is24Hour) {
            str = "HH";
        } else if (!is24Hour) {
            str = "h";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        String format = new SimpleDateFormat(str, this.locale).format(new Date(millis));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    @Override // app.ui.timefmt.TimeFormatter
    public String formatAmPm(long millis) {
        String format = new SimpleDateFormat("a", this.locale).format(new Date(millis));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    @Override // app.ui.timefmt.TimeFormatter
    public String formatTime(long millis, boolean is24Hour) {
        // 24-hour times carry no AM/PM marker. Otherwise hour-minute and marker are combined
        // through timeWithAmPmFormat, e.g. "1:05" and "PM".
        if (is24Hour) {
            return formatHourAndMinute(millis, is24Hour);
        }
        String string = this.resources.getString(R.string.timeWithAmPmFormat, formatHourAndMinute(millis, is24Hour), formatAmPm(millis));
        Intrinsics.checkNotNull(string);
        return string;
    }

    public String formatHourAndMinute(long millis, boolean is24Hour) {
        String string = this.resources.getString(R.string.hourMinuteFormat, formatHour(millis, is24Hour), formatMinute(millis));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }
}
