/*
 * Watches the gesture direction and, while the frame or a handle is held, animates the offset and
 * sends each animated x value to the matching drag callback. Changes pass through only while
 * availability is enabled, and repeats are dropped. collectLatest cancels a running animation when
 * a new direction arrives. Every handled change ends with the matching stop callback, whether the
 * animation finished, failed or was cancelled.
 */
package app.availability.intervals

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.availability.graph.OffsetAnimator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import design.utils.dpToPx
import app.availability2.AvailabilityViewModel

internal class TrimStateCollector(
    private val gestureState: MutableState<DragDirection>,
    private val viewModel: AvailabilityViewModel,
    private val density: Density,
    private val frameState: State<Boolean>,
    private val leftHandleState: State<Boolean>,
    private val rightHandleState: State<Boolean>,
    private val scaleState: State<Dp>,
    private val offsetAnimator: OffsetAnimator
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Because the filter runs before distinctUntilChanged, a direction seen while disabled is
        // discarded and is not counted as the previous value.
        snapshotFlow { readGesture(gestureState) }
            .filter { viewModel.getAvailabilityEnabled() }
            .distinctUntilChanged()
            .collectLatest { gesture ->
                val handle = when {
                    // The frame takes priority over the left handle, which takes priority over the
                    // right. With none held, the change is ignored and no stop callback runs.
                    frameState.value -> HandleKind.Frame
                    leftHandleState.value -> HandleKind.LeftHandle
                    rightHandleState.value -> HandleKind.RightHandle
                    else -> return@collectLatest
                }
                val unit = dpToPx(scaleState.value, density)

                // The pixel scale from dpToPx is rounded once and reused as the unit for every
                // animation frame.
                val range = Math.round(unit)
                // The drag is finished below even if the animation fails or is cancelled.
                try {
                    // NONE skips the animation and only runs the stop callback. LEFT passes true
                    // to animateTo, and any other direction passes false.
                    if (gesture != DragDirection.NONE) {
                        offsetAnimator.animateTo(density, gesture == DragDirection.LEFT) { value ->
                            applyDrag(range, handle, viewModel, value)
                        }
                    }
                } catch (e: Throwable) {
                }
                when (handle) {
                    HandleKind.LeftHandle -> viewModel.onLeftHandleDragStopped()
                    HandleKind.RightHandle -> viewModel.onRightHandleDragStopped()
                    HandleKind.Frame -> viewModel.onFrameDragStopped()
                }
            }
    }

    /**
     * Reading value inside snapshotFlow is what subscribes the flow to changes of the gesture
     * state.
     */
    private fun readGesture(ref: MutableState<DragDirection>) = ref.value

    private fun applyDrag(
        scale: Int,
        handle: HandleKind,
        vm: AvailabilityViewModel,
        rawX: Float
    ) {
        // The raw animated x is converted with the rounded pixel unit before it is dispatched.
        val corrected = toSlotUnits(rawX, scale)
        when (handle) {
            HandleKind.LeftHandle -> vm.onLeftHandleDragged(corrected)
            HandleKind.RightHandle -> vm.onRightHandleDragged(corrected)
            HandleKind.Frame -> vm.onFrameDragged(corrected)
        }
    }
}
