/*
 * Runs AlarmRingService under Robolectric with ShadowMediaPlayer. Sound URIs are registered with
 * media info or a failure, a create listener captures each player, and a callback is set through
 * the bound RingBinder before start commands are sent. One test checks looped alarm-stream
 * playback, vibration and release on destroy. The other checks replacement by a second start, a
 * failing sound and that callbacks stop after destroy.
 */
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
import java.io.IOException
import java.lang.ref.Reference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.Semaphore

@RunWith(RobolectricTestRunner::class)
class AlarmRingServiceTest {
    @Test
    fun loopsTheSoundOnTheAlarmStreamVibratesCallsBackAndStopsOnDestroy() {
        val app = RuntimeEnvironment.getApplication()
        val uri = Uri.parse("content://sounds/1")
        // Registers a 1000 ms sound for this URI so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(1000, 0))
        var player: MediaPlayer? = null
        // Keeps the player the service creates, which the later assertions inspect through its
        // shadow.
        ShadowMediaPlayer.setCreateListener { p, _ -> player = p }
        val intent = Intent(app, AlarmRingService::class.java).putExtra("soundUri", uri.toString()).putExtra("vibrate", true)
        val controller = Robolectric.buildService(AlarmRingService::class.java, intent).create()
        val rang = CountDownLatch(1)
        val callback = AlarmRingService.RingCallback { rang.countDown() }
        (controller.get().onBind(intent) as AlarmRingService.RingBinder).setCallback(callback, null)
        controller.startCommand(0, 1)
        // Waits up to 5 s for the first callback.
        assertTrue(rang.await(5, TimeUnit.SECONDS))
        val shadow = shadowOf(player)
        assertTrue(player!!.isPlaying && player!!.isLooping && shadow.theAudioStreamType == AudioManager.STREAM_ALARM)
        // The shadow vibrator reports a 1000 ms vibration.
        assertEquals(1000L, shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).milliseconds)
        controller.destroy()
        // Destroy releases the player, leaving it in END.
        assertEquals(ShadowMediaPlayer.State.END, shadow.state)
    }

    @Test
    fun aSecondStartReplacesTheRingingAndASoundThatCannotPlayLeavesItSilent() {
        val app = RuntimeEnvironment.getApplication()
        val good = Uri.parse("content://sounds/1")
        val missing = Uri.parse("content://sounds/missing")
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, good), ShadowMediaPlayer.MediaInfo(1000, 0))
        // setDataSource for this URI throws IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, missing), IOException("missing"))
        val players = mutableListOf<MediaPlayer>()
        ShadowMediaPlayer.setCreateListener { p, _ -> players += p }
        fun ring(uri: Uri) = Intent(app, AlarmRingService::class.java).putExtra("soundUri", uri.toString())
        val controller = Robolectric.buildService(AlarmRingService::class.java, ring(good)).create()
        val ticks = Semaphore(0)
        val callback = AlarmRingService.RingCallback { ticks.release() }
        (controller.get().onBind(ring(good)) as AlarmRingService.RingBinder).setCallback(callback, null)
        controller.startCommand(0, 1)
        assertTrue(ticks.tryAcquire(5, TimeUnit.SECONDS))
        // Sends a new intent to the same created service, as a second start of a service that is
        // already running.
        controller.withIntent(ring(missing)).startCommand(0, 2)
        assertTrue(ticks.tryAcquire(5, TimeUnit.SECONDS))
        // Two players were created: the first is released when it is replaced and the second when
        // its sound fails, so both end in END.
        assertEquals(listOf(ShadowMediaPlayer.State.END, ShadowMediaPlayer.State.END), players.map { shadowOf(it).state })
        controller.destroy()
        // The first start's timer would tick again after vibration_period (2 s).
        assertFalse(ticks.tryAcquire(2500, TimeUnit.MILLISECONDS))
        // The service holds the callback weakly.
        Reference.reachabilityFence(callback)
    }
}
