package com.lorvonix.tools

import android.os.Build

/** The device's SDK checks. */
object DeviceUtils {

    @JvmStatic
    fun isJellyBeanOrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
}
