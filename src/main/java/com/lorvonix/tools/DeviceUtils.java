/*
 * A static SDK-level check that is true when the running system is Jelly Bean or newer.
 */
package com.lorvonix.tools;

import android.os.Build;

/** Checks of the running system's SDK level. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isJellyBeanOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
