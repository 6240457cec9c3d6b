/*
 * Drives pinch zoom and single-pointer panning with fling from one runFling gesture loop. Each
 * scroll callback, when availability is enabled, multiplies the shared scale state by lastSecond,
 * clamps the result, and records the ratio actually applied. Two-pointer events then shift the
 * content horizontally, while one-pointer events go to trackPan with the shared velocity tracker.
 * When the gesture finishes, flingPan runs unless the last event was a zoom. The suppression flag
 * and the ratio live in Ref holders that both lambdas share for one collectHandles call.
 */
package app.availability.intervals

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.util.VelocityTracker
import app.availability.graph.OffsetAnimator
import app.availability.graph.runFling
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.availability2.AvailabilityViewModel

internal class HandleGestureCollector(
    private val viewModel: AvailabilityViewModel,
    private val offsetAnimator: OffsetAnimator,
    private val scope: CoroutineScope,
    private val state: MutableState<Float>
) {
    suspend fun collectHandles(receiver: PointerInputScope) {
        val tracker = VelocityTracker()
        val suppressed = Ref.BooleanRef()
        // The ratio starts at 1 so that no shift happens before any zoom has been applied.
        val scale = Ref.FloatRef().apply { element = 1.0f }
        val onMeasured = { _: Offset, second: Offset, lastSecond: Float, currentSecond: Float, mdict: PointerInputChange, samples: List<PointerInputChange> ->
            if (viewModel.getAvailabilityEnabled()) {
                val proposed = state.value * lastSecond
                // For example, with a state of 1.5 and a lastSecond of 1.5, the product 2.25
                // clamps to 1.9166667, so the ratio becomes about 1.278.
                val clamped = proposed.coerceIn(0.7916667f, 1.9166667f)
                scale.element = clamped / state.value
                state.value = clamped
            }
            when (samples.size) {
                2 -> {
                    if (viewModel.getAvailabilityEnabled()) {
                        suppressed.element = true
                        val delta = abs(samples[0].position.x - samples[1].position.x)
                        // For example, with a pointer spread of 200, a translateX of 100 and a
                        // ratio of 1.1, the content shifts by -30.
                        val correction = delta + offsetAnimator.translateX.value
                        // Shift the content by the width change caused by the zoom.
                        scope.launch { offsetAnimator.animateBy(Offset(-1 * (correction * (scale.element - 1)), 0.0f)) }
                    }
                }
                1 -> {
                    // A one-pointer event clears the suppression, so the next finish can fling
                    // again.
                    suppressed.element = false
                    trackPan(offsetAnimator, mdict, second, tracker, scope)
                }
                else -> {}
            }
        }
        // A gesture that ends during a zoom does not fling, so the zoom is not followed by a pan.
        val onChanged = { _: PointerInputChange ->
            if (!suppressed.element) {
                flingPan(offsetAnimator, tracker, scope)
            }
            Unit
        }
        receiver.runFling(
            onScroll = onMeasured,
            onFinished = onChanged
        )
    }
}
