/*
 * Wraps a SharedPreferences instance passed in and exposes it as a read-only property.
 */
package store

import android.content.SharedPreferences

class PreferencesStore(val prefs: SharedPreferences)
