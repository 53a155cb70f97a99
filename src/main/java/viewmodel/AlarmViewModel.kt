/*
 * Drives the ringing alarm screen. Each button intent runs in the view model's coroutine scope and
 * first sends a slider animation, then waits out its length. Outside test mode it then re-arms the
 * alarm for a snooze or asks for a list refresh, and it always ends with a close event. All output
 * is one ordered stream of ViewEvent values that the screen collects.
 */
package viewmodel

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.AlarmManagerCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorvonix.alarms.lib.feature.alarms.presentation.alarm.view.AlarmActivity
import com.lorvonix.alarms.managers.alarminplace.AlarmInPlaceReceiver
import data.StoredSettingsRepository
import intents.AlarmIntent
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import model.Alarm
import slider.SLIDE_MILLIS
import java.util.concurrent.TimeUnit

/**
 * The ringing alarm's screen logic. [extras] holds the screen intent's extras: "alarm" and, for an
 * alarm rung from the editor, "testMode", which neither re-arms nor refreshes anything.
 */
class AlarmViewModel(
    private val context: Context,
    private val settings: StoredSettingsRepository,
    extras: SavedStateHandle,
) : ViewModel() {

    /**
     * Fails at once with IllegalStateException when the intent carried no alarm, because every
     * later step reads it.
     */
    private val alarm: Alarm = checkNotNull(extras["alarm"])
    private val testMode: Boolean = extras["testMode"] ?: false
    /**
     * With unlimited capacity, send never suspends, so events queue up even before the screen
     * starts collecting.
     */
    private val events = Channel<ViewEvent>(Channel.UNLIMITED)

    /**
     * receiveAsFlow hands each event to a single collector once; a second collector would split
     * the events instead of seeing them all.
     */
    val viewEvents: Flow<ViewEvent> = events.receiveAsFlow()
    val intents = Intents()

    inner class Intents {
        fun dispatch(intent: AlarmIntent) {
            // The work is launched in viewModelScope, so a dispatch still in its slide delay is
            // dropped if the view model is cleared.
            viewModelScope.launch {
                when (intent) {
                    AlarmIntent.Snooze -> {
                        slide(0f)
                        if (!testMode) {
                            // The re-arm happens before the refresh event is sent, so the alarm
                            // manager already holds the new alarm when the lists reload.
                            snooze()
                            refresh()
                        }
                    }
                    AlarmIntent.Dismiss -> {
                        slide(0.7f)
                        if (!testMode) {
                            refresh()
                            events.send(ViewEvent.OpenMain)
                        }
                    }
                }
                // Close comes last in every branch, test mode included, after any refresh or
                // OpenMain event.
                events.send(ViewEvent.Close)
            }
        }
    }

    /** The slide is shown before the screen goes on. */
    private suspend fun slide(position: Float) {
        events.send(ViewEvent.AnimateSlider(position))
        delay(SLIDE_MILLIS.toLong())
    }

    private suspend fun refresh() {
        events.send(if (alarm.inPlace) ViewEvent.RefreshInPlace else ViewEvent.RefreshByTime)
    }

    /** Rings the alarm again after the snooze delay: through its receiver if in place, else this screen. */
    private fun snooze() {
        // With a snooze delay of 5 minutes, the alarm fires 300 000 ms after now.
        val at = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(settings.snoozeDelay.value)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        val operation = if (alarm.inPlace) {
            val intent = Intent(context, AlarmInPlaceReceiver::class.java).putExtra("alarmId", alarm.id)
            // The alarm id is the request code, so a second snooze of the same alarm to the same
            // target updates the earlier pending intent under FLAG_UPDATE_CURRENT.
            PendingIntent.getBroadcast(context, alarm.id.toInt(), intent, flags)
        } else {
            PendingIntent.getActivity(context, alarm.id.toInt(), AlarmActivity.createIntent(context, alarm), flags)
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP reads at as wall-clock time and wakes the device when the alarm fires.
        AlarmManagerCompat.setExactAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, at, operation)
    }
}
