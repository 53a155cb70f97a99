/*
 * Builds the settings screen from R.xml.settings_preferences and listens for preference changes
 * only between onResume and onPause. The listener is registered after super.onResume and removed
 * before super.onPause, so no change arrives while the screen is paused. The change handler here
 * is empty and can be overridden by subclasses. In initialize, readAgain is false, so once the
 * defaults have been set they are not read again on later calls.
 */
package base

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import com.lorvonix.alarms.pro.R

/** The settings preference screen; hears preference changes while it is resumed. */
open class BaseSettingsFragment : PreferenceFragmentCompat(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.settings_preferences, rootKey)
    }

    override fun onResume() {
        super.onResume()
        preferenceManager.sharedPreferences!!.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        preferenceManager.sharedPreferences!!.unregisterOnSharedPreferenceChangeListener(this)
        super.onPause()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {}

    companion object {
        /** Writes the screen's XML defaults where the preferences lack them. */
        fun initialize(context: Context) =
            PreferenceManager.setDefaultValues(context, R.xml.settings_preferences, false)
    }
}
