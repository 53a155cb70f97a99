package navigation

import android.app.Activity
import android.content.Intent

object AlarmNavigator {
    /** Opens the app's main screen (named, so this package needs no link to it). */
    fun openMain(activity: Activity) {
        activity.startActivity(Intent().setClassName(activity, "com.lorvonix.alarms.main.MainActivityChild"))
    }
}
