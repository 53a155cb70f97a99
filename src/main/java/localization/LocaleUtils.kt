/*
 * Returns the JVM default locale, read anew on each call.
 */
package localization

import java.util.Locale

object LocaleUtils {

    /** The user's locale, as the app's texts and the Geocoder's addresses use it. */
    @JvmStatic
    fun getLocale(): Locale = Locale.getDefault()
}
