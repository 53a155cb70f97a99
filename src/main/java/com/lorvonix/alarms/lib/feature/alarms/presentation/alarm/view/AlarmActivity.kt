/*
 * Shows the alarm screen over the lock screen and lets the user snooze or dismiss through a
 * slider. onCreate first sets the window's lock-screen behaviour, then builds AlarmViewModel from
 * Koin using the intent extras and composes AlarmSlider with two animated offsets. Slider clicks
 * dispatch intents to the view model. Its viewEvents flow is collected by ViewEventHandler, which
 * animates the offsets, sends refresh broadcasts limited to this package, opens the main screen or
 * finishes the activity. The activity must be started with extras, as createIntent provides.
 */
package com.lorvonix.alarms.lib.feature.alarms.presentation.alarm.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import container.AlarmScreenContainer
import intents.AlarmIntent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import model.Alarm
import navigation.AlarmNavigator
import org.koin.androidx.compose.koinViewModel
import org.koin.androidx.viewmodel.ext.android.toExtras
import org.koin.core.context.GlobalContext
import slider.AlarmSlider
import slider.animateDismiss
import slider.animateSnooze
import viewmodel.AlarmViewModel
import viewmodel.ViewEvent

class AlarmActivity : ComponentActivity() {

    companion object {
        /**
         * Stores the alarm under the "alarm" key. FLAG_ACTIVITY_NEW_TASK lets the activity be
         * started from a context that is not an Activity. Assigning flags replaces any flags set
         * earlier.
         */
        fun createIntent(context: Context, alarm: Alarm): Intent {
            val intent = Intent(context, AlarmActivity::class.java)
            intent.putExtra("alarm", alarm)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            return intent
        }

        /**
         * Builds the same intent as createIntent and only adds a "testMode" flag set to true.
         */
        fun createTestIntent(context: Context, alarm: Alarm): Intent {
            val intent = createIntent(context, alarm)
            intent.putExtra("testMode", true)
            return intent
        }
    }

    /**
     * Read lazily, on first use during composition. requireNotNull throws if the activity was
     * launched without extras.
     */
    private val extras: Bundle by lazy { requireNotNull(intent?.extras) }

    @Composable
    private fun AlarmViewModel.HandleViewEvents(
        snoozeOffset: Animatable<Float, AnimationVector1D>,
        dismissOffset: Animatable<Float, AnimationVector1D>,
    ) {
        // The Unit key starts collection once when this composable enters composition and cancels
        // it when it leaves. The effect's scope is passed on, so slider animations launched by the
        // handler are cancelled with it.
        LaunchedEffect(Unit) {
            viewEvents.collect(ViewEventHandler(this, snoozeOffset, dismissOffset))
        }
    }

    private fun sendRefreshInPlaceBroadcast() {
        // setPackage limits delivery to receivers inside this app.
        val refreshIntent = Intent("com.lorvonix.alarms.intent.action.REFRESH_ALARMS_IN_PLACE_LIST").apply {
            setPackage(packageName)
        }
        sendBroadcast(refreshIntent)
    }

    private fun sendRefreshByTimeBroadcast() {
        val refreshIntent = Intent("com.lorvonix.alarms.intent.action.REFRESH_ALARMS_BY_TIME_LIST").apply {
            setPackage(packageName)
        }
        sendBroadcast(refreshIntent)
    }

    private fun configureShowOnLockScreen() {
        // API 27 added setShowWhenLocked and setTurnScreenOn. Older versions use window flags,
        // which also keep the screen on and dismiss the keyguard; the newer branch does neither.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }
    }

    // Back navigation is disabled on the alarm screen.
    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContent so the window is already configured when the first frame is
        // drawn.
        configureShowOnLockScreen()

        setContent {
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            val koinScope = GlobalContext.get().scopeRegistry.rootScope
            val viewModel: AlarmViewModel = koinViewModel(
                viewModelStoreOwner = viewModelStoreOwner,
                extras = extras.toExtras(viewModelStoreOwner) ?: CreationExtras.Empty,
                scope = koinScope,
            )
            // remember keeps both Animatables across recompositions. They start at 0f and 0.7f
            // until the first AnimateSlider event moves them.
            val snoozeOffset = remember { Animatable(0f) }
            val dismissOffset = remember { Animatable(0.7f) }

            viewModel.HandleViewEvents(snoozeOffset, dismissOffset)

            AlarmScreenContainer {
                AlarmSlider(
                    viewModel = viewModel,
                    snoozeOffset = snoozeOffset.value,
                    dismissOffset = dismissOffset.value,
                    onSnoozeClicked = { viewModel.intents.dispatch(AlarmIntent.Snooze) },
                    onDismissClicked = { viewModel.intents.dispatch(AlarmIntent.Dismiss) },
                )
            }
        }
    }

    /**
     * Declared inner so it can call the activity's broadcast helpers and finish().
     */
    private inner class ViewEventHandler(
        private val scope: CoroutineScope,
        private val snoozeOffset: Animatable<Float, AnimationVector1D>,
        private val dismissOffset: Animatable<Float, AnimationVector1D>,
    ) : FlowCollector<ViewEvent> {

        override suspend fun emit(value: ViewEvent) {
            when (value) {
                is ViewEvent.AnimateSlider -> {
                    // Two separate launches run the snooze and dismiss animations at the same
                    // time. emit returns at once, so further events are collected while they play.
                    scope.launch { animateSnooze(snoozeOffset, value.position) }
                    scope.launch { animateDismiss(dismissOffset, value.position) }
                }

                ViewEvent.RefreshByTime -> sendRefreshByTimeBroadcast()
                ViewEvent.RefreshInPlace -> sendRefreshInPlaceBroadcast()
                ViewEvent.OpenMain -> AlarmNavigator.openMain(this@AlarmActivity)
                ViewEvent.Close -> finish()
            }
        }
    }
}
