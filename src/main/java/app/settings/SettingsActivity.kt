/*
 * Adds a SettingsFragment to the content view on first creation only; after recreation the
 * fragment manager restores the earlier one, so no duplicate is stacked.
 */
package app.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Shows the settings screen. */
class SettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SettingsFragment()).commit()
        }
    }
}
