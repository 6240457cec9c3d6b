/*
 * Draws a loading spinner by rotating a fixed three-quarter arc instead of using the indeterminate
 * indicator. An infinite transition turns the determinate indicator's layer through a full circle
 * each second.
 */
package ui.atoms

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.times
import app.design.compose.DesignSystem

@Composable
fun Spinner(
    modifier: Modifier = Modifier,
    color: Color = DesignSystem.colors.contentPrimary,
    size: Dp = DesignSystem.sizes.medium,
) {
    val infiniteTransition = rememberInfiniteTransition()
    // Linear easing with Restart makes the jump from 360 back to 0 invisible, so the rotation
    // looks continuous at a steady speed.
    val angle = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "Loading rotation"
    )


    // The stroke scales as 2/24 of the size, so 24.dp gives a 2.dp stroke and 36.dp gives 3.dp.
    // The transparent track leaves only the arc visible.
    CircularProgressIndicator(
        progress = { 0.75f },
        modifier = modifier
            .size(size)
            .testTag("SPINNER_TAG")
            .graphicsLayer {
                // Because the angle is read inside the graphicsLayer block, each frame updates
                // only the layer's rotation and does not recompose the indicator.
                rotationZ = angle.value
            },
        color = color,
        strokeWidth = (2f / 24) * size,
        trackColor = Color.Transparent,
        strokeCap = androidx.compose.material3.ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
    )
}
