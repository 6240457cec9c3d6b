/*
 * Drives a two-axis translation with one Animatable per axis. updateBounds must be called first,
 * since it creates both animatables and sets the limits they clamp to. Drags snap, flings decay,
 * and animateTo glides only the horizontal axis to zero or its right bound while reporting
 * per-frame deltas. Drag and fling inputs are negated.
 */
package app.availability.graph

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import androidx.compose.animation.core.LinearEasing
import kotlin.math.abs

class OffsetAnimator(
    private val initialOffset: Offset
) {
    private lateinit var positionProvider: ItemsSnapshot
    lateinit var translateX: Animatable<Float, AnimationVector1D>
    lateinit var translateY: Animatable<Float, AnimationVector1D>
    /**
     * Example of the duration: 240 px at density 2 is 120 dp, giving 120 / 120 * 1000 = 1000 ms.
     */
    suspend fun animateTo(density: Density, fromZero: Boolean, onDelta: (Float) -> Unit) {
        coroutineScope {
            val initialX = translateX.value
            // The right bound comes from the last updateBounds call.
            val desiredX = if (fromZero) 0f else translateX.upperBound!!
            // Duration grows with the distance to travel, measured in dp
            val decaySpec = tween<Float>(
                (abs(desiredX - initialX) / (density.density) / 120 * 1000).toInt(),
                easing = LinearEasing
            )
            launch {
                translateX.animateTo(desiredX, decaySpec)
            }
            launch {
                // Reports the change of every animation frame to onDelta
                var lastValue = initialX
                animate(
                    initialX, desiredX, 0f, decaySpec
                ) { value: Float, _: Float ->
                    val delta = value - lastValue
                    lastValue = value
                    onDelta(delta)
                }
            }
        }.join()
    }

    /**
     * Snaps are clamped to the bounds, so an offset of (5, -3) from (10, 10) gives (5, 13).
     */
    suspend fun animateBy(offset: Offset) {
        coroutineScope {
            launch {
                translateX.snapTo(translateX.value - offset.x)
            }
            launch {
                translateY.snapTo(translateY.value - offset.y)
            }
        }
    }

    /**
     * Each axis decays from the negated velocity until it stops or reaches a bound.
     */
    suspend fun settleBy(velocity: Velocity) {
        coroutineScope {
            launch {
                translateX.animateDecay(-velocity.x, exponentialDecay())
            }
            launch {
                translateY.animateDecay(-velocity.y, exponentialDecay())
            }
        }
    }

    internal fun updateBounds(positionProvider: ItemsSnapshot, maxBounds: Rect) {
        this.positionProvider = positionProvider
        // The animatables are created only once, so later calls keep the current translation and
        // only move the limits.
        if (!this::translateX.isInitialized && !this::translateY.isInitialized) {
            translateX = Animatable(initialOffset.x)
            translateY = Animatable(initialOffset.y)
        }
        translateX.updateBounds(maxBounds.left, maxBounds.right)
        translateY.updateBounds(maxBounds.top, maxBounds.bottom)
    }
}

/** An [OffsetAnimator] kept across recompositions, starting at [initialOffset]. */
@Composable
fun rememberOffsetAnimator(initialOffset: Offset = Offset.Zero): OffsetAnimator =
    remember { OffsetAnimator(initialOffset) }
