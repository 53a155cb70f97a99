/*
 * Converts a Compose Locale to java.util.Locale by unwrapping its platform locale.
 */
package app.text

import androidx.compose.ui.text.intl.AndroidLocale
import androidx.compose.ui.text.intl.Locale

public fun Locale.toLocale(): java.util.Locale {
  return (platformLocale as AndroidLocale).javaLocale
}
