/*
 * Turns a tap in the grid area into a slot tap on the view model, offset by the current scroll
 * translation. invokeWithReceiver installs a tap detector, and each tap passes the stored layout
 * values to applyFrameDrag.
 */
package app.availability.intervals

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.availability.graph.OffsetAnimator
import app.availability2.AvailabilityViewModel

class FrameDragAction(
    val minX: Float,
    val minY: Float,
    val offsetAnimator: OffsetAnimator,
    val columnWidth: Float,
    val rowHeight: Float,
    val viewModel: AvailabilityViewModel,
    val scaleState: State<Dp>
) {
    suspend fun invokeWithReceiver(pointerInputScope: PointerInputScope) {
        pointerInputScope.detectTapGestures(onTap = { offset ->
            applyFrameDrag(minX, minY, offsetAnimator, pointerInputScope, columnWidth, rowHeight, viewModel, scaleState, offset)
        })
    }

    companion object {
        fun applyFrameDrag(
            minX: Float,
            minY: Float,
            offsetAnimator: OffsetAnimator,
            pointerInputScope: PointerInputScope,
            columnWidth: Float,
            rowHeight: Float,
            viewModel: AvailabilityViewModel,
            scaleState: State<Dp>,
            offset: Offset
        ) {
            // Taps at or left of minX, or at or above minY, are dropped without notifying the view
            // model.
            if (offset.x <= minX || offset.y <= minY) {
                return
            }

            // The slot unit in pixels is the scale plus one dp, rounded; for example, 20.dp at
            // density 2 gives 42 px.
            val px = Math.round(with(pointerInputScope) { (scaleState.value + 1.dp).toPx() })
            // Both coordinates are measured from the grid origin, so minX and minY are subtracted
            // after adding the translation.
            viewModel.onSlotTapped(
                toSlotUnits(offsetAnimator.getTranslateX().p() + offset.x - minX, px),
                toRowIndex(
                    offsetAnimator.getTranslateY().p() + offset.y - minY,
                    Math.round(columnWidth),
                    Math.round(rowHeight)
                )
            )
        }
    }
}
