/*
 * Starts MainActivityChild from the given activity with a plain explicit intent and no flags.
 */
package navigation

import android.app.Activity
import android.content.Intent
import com.lorvonix.alarms.main.MainActivityChild

object AlarmNavigator {
    /** Opens the app's main screen. */
    fun openMain(activity: Activity) {
        activity.startActivity(Intent(activity, MainActivityChild::class.java))
    }
}
