package com.lorvonix.tools;

import android.content.Context;
import android.util.DisplayMetrics;

/** Display sizes and densities. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
