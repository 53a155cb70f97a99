/*
 * Starts the ringing AlarmActivity for the alarm id in this screen's intent, marked as in place,
 * then finishes at once so no screen of its own stays behind.
 */
package com.lorvonix.alarms.alarm

import android.app.Activity
import android.os.Bundle
import com.lorvonix.alarms.lib.feature.alarms.presentation.alarm.view.AlarmActivity
import model.Alarm

/** The alarm in place rings: hands the alarm of the "alarmId" extra to the ringing screen, then finishes. */
class AlarmInPlaceActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, the id is -1.
        startActivity(AlarmActivity.createIntent(this, Alarm(intent.getLongExtra("alarmId", -1), inPlace = true)))
        finish()
    }
}
