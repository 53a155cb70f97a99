package com.lorvonix.alarms.alarm

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Vibrator
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlarmRingServiceTest {
    @Test
    fun loopsTheSoundOnTheAlarmStreamVibratesCallsBackAndStopsOnDestroy() {
        val app = RuntimeEnvironment.getApplication()
        val uri = Uri.parse("content://sounds/1")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(1000, 0))
        var player: MediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        val intent = Intent(app, AlarmRingService::class.java).putExtra("soundUri", uri.toString()).putExtra("vibrate", true)
        val controller = Robolectric.buildService(AlarmRingService::class.java, intent).create()
        val rang = CountDownLatch(1)
        val callback = AlarmRingService.RingCallback { rang.countDown() }
        (controller.get().onBind(intent) as AlarmRingService.RingBinder).setCallback(callback, null)
        controller.startCommand(0, 1)
        assertTrue(rang.await(5, TimeUnit.SECONDS))
        val shadow = shadowOf(player)
        assertTrue(player!!.isPlaying && player!!.isLooping && shadow.theAudioStreamType == AudioManager.STREAM_ALARM)
        assertEquals(1000L, shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).milliseconds)
        controller.destroy()
        assertEquals(ShadowMediaPlayer.State.END, shadow.state)
    }
}
