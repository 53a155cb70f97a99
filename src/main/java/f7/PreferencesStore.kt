package f7

import android.content.SharedPreferences

class PreferencesStore(val prefs: SharedPreferences)
