package design.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Offset of the loading stripes: runs from 0 to [stripeSpacing] pixels over [duration] ms and
 * starts again, so the stripes seem to move without a jump.
 */
@Composable
fun getLoadingOffsetState(duration: Int = 3000, stripeSpacing: Float): State<Float> =
    rememberInfiniteTransition(label = "loading").animateFloat(
        initialValue = 0f,
        targetValue = stripeSpacing,
        animationSpec = infiniteRepeatable(tween(duration, easing = LinearEasing), RepeatMode.Restart),
        label = "loadingOffset",
    )
