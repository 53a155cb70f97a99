package com.lorvonix.alarms.lib.feature.alarms.presentation.alarm.view

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties.Text
import androidx.compose.ui.semantics.getOrNull
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import model.Alarm
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

private const val A = "com.lorvonix.alarms"

@RunWith(RobolectricTestRunner::class)
class AlarmActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    private fun root(v: View): RootForTest? = v as? RootForTest
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    private fun find(n: SemanticsNode, text: String): SemanticsNode? =
        n.takeIf { n.config.getOrNull(Text)?.any { it.text == text } == true }
            ?: n.children.firstNotNullOfOrNull { find(it, text) }

    private fun tap(alarm: Alarm, button: String, test: Boolean = false): Activity {
        val intent = if (test) AlarmActivity.createTestIntent(app, alarm) else AlarmActivity.createIntent(app, alarm)
        val activity = Robolectric.buildActivity(AlarmActivity::class.java, intent).setup().get()
        find(root(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode, button)!!.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return activity
    }

    private fun refreshes() = shadowOf(app).broadcastIntents.map { "${it.action}@${it.`package`}" }
    private val byTime = listOf("$A.intent.action.REFRESH_ALARMS_BY_TIME_LIST@$A.pro")
    private val inPlace = listOf("$A.intent.action.REFRESH_ALARMS_IN_PLACE_LIST@$A.pro")

    @Test
    fun snoozeByTimeRearmsThisScreenAfterTheSnoozeDelay() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("pref_snooze_delay", 5).commit()
        val before = System.currentTimeMillis()
        val activity = tap(Alarm(7, false), "Snooze")
        val set = alarms.nextScheduledAlarm!!
        assertTrue(set.triggerAtTime - 300_000 in before..System.currentTimeMillis())
        val rings = shadowOf(set.operation)
        assertTrue(rings.isActivityIntent)
        assertEquals(Alarm(7, false), rings.savedIntent.getSerializableExtra("alarm"))
        assertEquals(AlarmActivity::class.java.name, rings.savedIntent.component!!.className)
        assertEquals(byTime, refreshes())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun snoozeInPlaceRearmsTheInPlaceReceiver() {
        tap(Alarm(9, true), "Snooze")
        val rings = shadowOf(alarms.nextScheduledAlarm!!.operation)
        assertTrue(rings.isBroadcastIntent)
        assertEquals("$A.managers.alarminplace.AlarmInPlaceReceiver", rings.savedIntent.component!!.className)
        assertEquals(9L, rings.savedIntent.getLongExtra("alarmId", 0))
        assertEquals(inPlace, refreshes())
    }

    @Test
    fun dismissRefreshesOpensMainAndCloses() {
        val activity = tap(Alarm(9, true), "Dismiss")
        assertNull(alarms.nextScheduledAlarm)
        assertEquals(inPlace, refreshes())
        assertEquals("$A.main.MainActivityChild", shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun testModeOnlyCloses() {
        for (button in listOf("Snooze", "Dismiss")) {
            val activity = tap(Alarm(3, false), button, test = true)
            assertNull(alarms.nextScheduledAlarm)
            assertEquals(emptyList<String>(), refreshes())
            assertNull(shadowOf(activity).nextStartedActivity)
            assertTrue(activity.isFinishing)
        }
    }
}
