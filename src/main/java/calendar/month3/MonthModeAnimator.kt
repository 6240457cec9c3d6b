/*
 * Keeps an animated zoom scale for the month view, with 1.0 standing for Compact and 2.3 for
 * Middle. The caller can move the scale freely with snapToScale, which clamps it to that range.
 * Calling settleMode then animates to the nearer mode's scale and reports that mode through
 * onModeChanged. For example, a scale of 1.8 settles at 2.3 and reports Middle.
 */
package calendar.month3

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import display.model.ListDensity
import kotlin.ranges.coerceIn

class MonthModeAnimator(
    initialMode: ListDensity,
    private val onModeChanged: (ListDensity) -> Unit,
) {
    val scaleAnimatable: Animatable<Float, AnimationVector1D> = Animatable(
        when (initialMode) {
            ListDensity.Compact -> 1.0f
            ListDensity.Middle -> 2.3f
        }
    )

    // Settles on the scale of the nearer mode (threshold halfway between 1.0 and 2.3), then reports that mode.
    suspend fun settleMode() {
        val currentScale = scaleAnimatable.value
        val targetScale = if (currentScale <= 1.65f) 1.0f else 2.3f
        // Snapping to the current value stops any animation still running, so the settle animation
        // starts from where the scale is now.
        scaleAnimatable.snapTo(currentScale)
        animateScaleTo(targetScale)
        onModeChanged(if (targetScale == 1.0f) ListDensity.Compact else ListDensity.Middle)
    }

    suspend fun animateScaleTo(
        target: Float,
        onFrame: (Animatable<Float, AnimationVector1D>.() -> Unit)? = null,
    ) {
        // When the scale is already at the target, no animation runs and onFrame is never called,
        // but settleMode still reports the mode.
        if (scaleAnimatable.value == target) {
            return
        }
        scaleAnimatable.animateTo(
            targetValue = target,
            animationSpec = tween(300),
            block = onFrame,
        )
    }

    suspend fun snapToScale(value: Float) {
        // Values outside the two mode scales are clamped: 3.0 becomes 2.3, and 0.5 becomes 1.0.
        val clamped = value.coerceIn(1.0f, 2.3f)
        scaleAnimatable.snapTo(clamped)
    }

    companion object
}
