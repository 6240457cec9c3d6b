/*
 * Loops forever over events from the scope and writes LEFT, RIGHT or NONE into the shared
 * dragDirection. It compares the position of the event's first change with the left edge and with
 * the right bound. Either bound is widened inward by the converted bar height. A direction is only
 * chosen when a handle flag is set and the visible range is not empty; otherwise NONE is written.
 */
package app.availability.intervals

import H0.b_2
import H0.o_2
import H0.q_2
import app.availability2.AvailabilityViewModel
import c0.A1_2
import c0.r0_2
import h1.r_2
import u0.g_2

internal class HandleDragStateLambda(
    private val viewModel: AvailabilityViewModel,
    private val dragDirection: r0_2<DragDirection>,
    private val leftEdge: Float,
    private val frameHandleState: A1_2<Boolean>,
    private val leftHandleState: A1_2<Boolean>,
    private val rightHandleState: A1_2<Boolean>,
) {
    /**
     * Last handle kind read from the three flags; null means no handle is active, and that forces
     * NONE.
     */
    private var handle: HandleKind? = null

    // Watches pointer events on the initial pass and flags a drag that comes near either edge.
    suspend fun invokeWithScope(scope: b_2) {
        // Read before the first event, so the first check already sees the current flags.
        handle = currentHandle()
        while (true) {
            val event = scope.g0(o_2.Initial)
            val change = event.c().firstOrNull()
            val position = change?.let { g_2.d(it.h()) }
            // Read again for every event; a range whose start equals its end leaves nothing to
            // drag, so it forces NONE.
            val range = viewModel.uiState.value.params.visibleRange()
            // All five must hold: a first change exists, the q_2.i check on event.f() passes,
            // there is exactly one change, a handle is active, and the range is not empty.
            if (
                position != null &&
                    q_2.i(event.f(), q_2.a.c()) &&
                    event.c().size == 1 &&
                    handle != null &&
                    range.start != range.endInclusive
            ) {
                dragDirection.value =
                    when {
                        // Example: with leftEdge 10 and a converted bar height of 40, a value
                        // below 50 gives LEFT; this test comes first, so it wins if both sides
                        // match.
                        g_2.m(position.v()) < leftEdge + scope.t1(barHeightValue()) -> DragDirection.LEFT
                        // Example: with a right bound of 400 and a converted bar height of 40, a
                        // value above 360 gives RIGHT.
                        g_2.m(position.v()) > r_2.g(scope.a()) - scope.t1(barHeightValue()) -> DragDirection.RIGHT
                        else -> DragDirection.NONE
                    }
            } else {
                dragDirection.value = DragDirection.NONE
            }
            // Re-read after the write, so flag changes made during this event only affect the next
            // one.
            handle = currentHandle()
        }
    }

    /**
     * Priority is frame, then left, then right, and each flag goes through its own check:
     * isStateTrue, isStateEnabled or isStateShown.
     */
    private fun currentHandle(): HandleKind? =
        when {
            isStateTrue(frameHandleState) -> HandleKind.Frame
            isStateEnabled(leftHandleState) -> HandleKind.LeftHandle
            isStateShown(rightHandleState) -> HandleKind.RightHandle
            else -> null
        }
}
