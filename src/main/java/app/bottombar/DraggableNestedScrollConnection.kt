package app.bottombar

import B.c_2
import G0.a_2
import Ui.b_2
import h1.y_2
import u0.g_2

/**
 * Nested scroll connection that hands scroll deltas and fling velocities to [draggableState].
 */
internal class DraggableNestedScrollConnection(
    private val draggableState: c_2,
) : a_2 {
    override fun p1(available: Long, source: Int): Long {
        val delta = g_2.n(available)
        // Takes the whole delta only when it is negative and b_2.e(draggableState.t()) is
        // positive. Otherwise it returns g_2.b.c().
        return if (delta < 0 && b_2.e(draggableState.t()) > 0) {
            draggableState.m(delta)
            available
        } else {
            g_2.b.c()
        }
    }

    override suspend fun S0(available: Long): Long {
        val velocity = y_2.i(available)
        val offset = draggableState.z()
        val minOffset = draggableState.n().d()
        // Negative velocity is taken only while offset is above n().d().
        val velocityConsumed = if (velocity < 0 && offset > minOffset) {
            draggableState.G(velocity)
            available
        } else {
            y_2.b.a()
        }
        return velocityConsumed
    }

    override suspend fun w0(consumed: Long, available: Long): Long {
        val velocity = y_2.i(available)
        // All remaining velocity goes to G and is reported as consumed.
        draggableState.G(velocity)
        return available
    }
}
