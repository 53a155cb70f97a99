/*
 * Draws the alarm's snooze and dismiss buttons as two boxes in one 72 dp strip, placed by width
 * fractions the caller owns. animateSnooze and animateDismiss move those fractions over
 * SLIDE_MILLIS, and recomposition moves the buttons.
 */
package slider

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorvonix.alarms.pro.R
import viewmodel.AlarmViewModel

/** How long the slider's buttons take to slide. */
const val SLIDE_MILLIS = 400

/** The snooze and dismiss buttons, each 0.3 of the width, at the given fractions of the width. */
@Composable
fun AlarmSlider(
    viewModel: AlarmViewModel,
    snoozeOffset: Float,
    dismissOffset: Float,
    onSnoozeClicked: () -> Unit,
    onDismissClicked: () -> Unit,
) {
    BoxWithConstraints(Modifier.fillMaxWidth().height(72.dp).background(Color(0xFF2A3440))) {
        // Fractions scale by the measured width: at 360 dp, offset 0.1 puts snooze at 36 dp, 108
        // dp wide.
        SliderButton(R.string.alarm_snooze, Color(0xFF1E5AA8), maxWidth * snoozeOffset, maxWidth * 0.3f, onSnoozeClicked)
        // Because dismiss is drawn second, it sits on top where the two buttons overlap.
        SliderButton(R.string.alarm_dismiss, Color(0xFFA8321E), maxWidth * dismissOffset, maxWidth * 0.3f, onDismissClicked)
    }
}

@Composable
private fun SliderButton(text: Int, color: Color, x: Dp, width: Dp, onClick: () -> Unit) {
    // Offset comes before width, so the box moves without changing size. Placing clickable after
    // background makes the whole coloured area react.
    Box(
        Modifier.offset(x = x).width(width).fillMaxHeight().background(color).clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(stringResource(text), style = TextStyle(color = Color.White, fontSize = 20.sp))
    }
}

suspend fun animateSnooze(snoozeOffset: Animatable<Float, AnimationVector1D>, position: Float) {
    // Suspends until the tween ends, and a new animateTo on the same Animatable cancels the
    // running one.
    snoozeOffset.animateTo(position, tween(SLIDE_MILLIS))
}

suspend fun animateDismiss(dismissOffset: Animatable<Float, AnimationVector1D>, position: Float) {
    // Uses the same timing as snooze, so both buttons move in step when launched together.
    dismissOffset.animateTo(position, tween(SLIDE_MILLIS))
}
