/*
 * Rings an alarm while the service runs: each start command may start a looping sound on the alarm
 * stream, reads a vibrate flag and restarts a repeating timer. Each timer tick vibrates if asked
 * and then notifies the callback a bound client registered through RingBinder, posted to that
 * client's handler when one was given. The callback is held weakly, so a client that has gone away
 * is skipped. Destroying the service stops the sound and cancels the timer.
 */
package com.lorvonix.alarms.alarm;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;

import com.lorvonix.alarms.pro.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Used to make noise and vibration.
 */
public class AlarmRingService extends Service {

    private final IBinder binder = new RingBinder();
    private MediaPlayer mediaPlayer;
    private Timer timer;
    private boolean vibrate;
    private Handler handler;
    /**
     * Held weakly so the service does not keep a bound client alive; it is set only through
     * RingBinder.
     */
    private WeakReference<RingCallback> callbackRef;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without a soundUri extra no new sound is started, and any sound already playing keeps
        // playing.
        String uriString = intent.getStringExtra("soundUri");

        if (uriString != null) {
            Uri uri = Uri.parse(uriString);
            if (mediaPlayer != null) {
                // A second sound replaces the one that is ringing.
                mediaPlayer.release();
            }
            mediaPlayer = new MediaPlayer();
            // Set before setDataSource and prepare so playback uses the alarm stream and its
            // volume.
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_ALARM);
            try {
                mediaPlayer.setDataSource(getApplicationContext(), uri);
                // prepare is synchronous; an IOException from it or from setDataSource goes to the
                // catch below.
                mediaPlayer.prepare();
                mediaPlayer.setLooping(true);
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                // A sound that cannot be played leaves the alarm silent, as a missing one does.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        // Kept in a field that the timer task reads on every tick.
        vibrate = intent.getBooleanExtra("vibrate", false);
        startTimer();
        // If the process is killed, the service is not restarted until a new start command
        // arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    private void startTimer() {
        if (timer != null) {
            // Only the latest start command's timer ticks.
            timer.cancel();
        }
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (vibrate) {
                    Context context = getApplicationContext();
                    final Vibrator vibrator =
                            (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    // Each tick vibrates for the duration read from resources.
                    vibrator.vibrate(context.getResources()
                            .getInteger(R.integer.vibration_duration));
                }
                if (callbackRef != null) {
                    final RingCallback callback = callbackRef.get();
                    if (callback != null) {
                        // The task runs on the Timer's own thread, so without a handler onRing
                        // runs on that thread.
                        if (handler == null) {
                            callback.onRing();
                        } else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onRing();
                                }
                            });
                        }
                    }
                }
            }
        };
        // With delay 0 the first vibration and callback come at once, then repeat at the period
        // read from resources.
        timer.schedule(timerTask, 0, getResources().getInteger(R.integer.vibration_period));
    }

    /**
     * Replacing the callback also replaces the handler; passing a null handler makes later ticks
     * call onRing directly.
     */
    private void setCallback(RingCallback ringCallback, Handler handler) {
        callbackRef = new WeakReference<RingCallback>(ringCallback);
        this.handler = handler;
    }

    public interface RingCallback {
        void onRing();
    }

    public class RingBinder extends Binder {
        public void setCallback(RingCallback ringCallback, Handler handler) {
            AlarmRingService.this.setCallback(ringCallback, handler);
        }
    }
}
