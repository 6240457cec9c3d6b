package fullschedule

import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draganddrop.DragAndDropTarget
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import app.dragdrop.toDragAndDropData
import app.schedule.day.DragAndDropInfo
import kotlin.math.floor

class EventDragListener(
    private val dayIndex: () -> Int,
    private val hourHeightPx: () -> Float,
    private val columnWidthPx: () -> Float,
    private val dragAndDropInfo: DragAndDropInfo,
    private val callback: SwipeCallback,
    private val onVerticalMove: (Float?) -> Unit,
    private val containerCoordinates: () -> LayoutCoordinates?,
) : DragAndDropTarget {

    /**
     * Last drag y in global coordinates; null when no drag is tracked, so onEntered then re-sends null.
     */
    private var lastVerticalOffset: Float? = null

    override fun onEnded(event: DragAndDropEvent) {
        // Hides the vertical indicator and forgets the offset so a later onEntered call cannot repeat a
        // stale position.
        onVerticalMove(null)
        lastVerticalOffset = null
    }

    override fun onMoved(event: DragAndDropEvent) {
        val position = event.toDragAndDropData().globalCoordinates
        val startVerticalOffset = position.y.also {
            lastVerticalOffset = it
        }
        onVerticalMove(startVerticalOffset)
        val startHorizontalOffset = position.x
        callback.onSwipeProgress(startHorizontalOffset)
    }

    override fun onEntered(event: DragAndDropEvent) {
        onVerticalMove(lastVerticalOffset)
    }

    override fun onDrop(event: DragAndDropEvent): Boolean {
        val data = event.toDragAndDropData()
        // The drop is refused by returning false when this day's column has no recorded layout or
        // the container is not attached.
        val source = dragAndDropInfo.payloadLayout[dayIndex()] ?: return false
        val root = containerCoordinates() ?: return false
        // Drop position relative to the container, mapped into the day column's coordinates
        val rootOffset = data.globalCoordinates - root.positionInRoot()
        val relativeOffset = source.localPositionOf(root, rootOffset)

        // Progress is in hours from the column top: y of 180 px with 60 px hours gives 3.0.
        val verticalProgress = relativeOffset.y / hourHeightPx()
        // floor rounds down: x of 250 with 100 px columns adds 2 days, and x of -50 adds
        // -1.
        callback.onSwipeEnd(
            dragAndDropInfo.payload!!,
            dayIndex() + floor(relativeOffset.x / columnWidthPx()).toInt(),
            verticalProgress,
        )
        return true
    }
}
