/*
 * Holds the view model, the shared drag direction, the left edge and three handle flags, and
 * builds a fresh HandleDragStateLambda from them on each call.
 */
package app.availability.intervals

import H0.H_2
import app.availability2.AvailabilityViewModel
import c0.A1_2
import c0.r0_2

private class HandleDragLambda(
    private val viewModel: AvailabilityViewModel,
    private val dragDirection: r0_2<DragDirection>,
    private val leftEdge: Float,
    private val frameHandleState: A1_2<Boolean>,
    private val leftHandleState: A1_2<Boolean>,
    private val rightHandleState: A1_2<Boolean>,
) {
    suspend fun invokeWithReceiver(receiver: H_2) {
        val handleState =
            HandleDragStateLambda(
                viewModel,
                dragDirection,
                leftEdge,
                frameHandleState,
                leftHandleState,
                rightHandleState,
            )
        // Passes invokeWithScope to the receiver's H1 as a function reference; nothing is kept
        // here between calls, so each call starts with a newly read handle.
        receiver.H1(handleState::invokeWithScope)
    }
}
