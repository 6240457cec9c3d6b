package app.bottombar

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.math.sign

/**
 * Nested scroll connection that hands scroll deltas and fling velocities to [draggableState].
 */
internal class DraggableNestedScrollConnection(
    private val draggableState: AnchoredDraggableState<*>,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val delta = available.y
        // Takes the part of the delta the sheet consumes only when it is negative and the sheet's offset is positive.
        // Otherwise it returns Offset.Zero.
        return if (delta < 0 && sign(draggableState.offset) > 0) {
            Offset(0f, draggableState.dispatchRawDelta(delta))
        } else {
            Offset.Zero
        }
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        val velocity = available.y
        val offset = draggableState.requireOffset()
        val minOffset = draggableState.anchors.minPosition()
        // Negative velocity is taken only while offset is above the topmost anchor.
        val velocityConsumed = if (velocity < 0 && offset > minOffset) {
            draggableState.settle(velocity)
            available
        } else {
            Velocity.Zero
        }
        return velocityConsumed
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val velocity = available.y
        // All remaining velocity goes to settle and is reported as consumed.
        draggableState.settle(velocity)
        return available
    }
}
