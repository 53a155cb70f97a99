/*
 * A composable frame for the alarm screen. One Box fills the available size, paints a solid
 * background and pins the given content to the bottom centre.
 */
package container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The full, dark alarm screen with its content at the bottom. */
@Composable
fun AlarmScreenContainer(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxSize().background(Color(0xFF101820)), contentAlignment = Alignment.BottomCenter) {
        content()
    }
}
