package app.schedule.day

import androidx.compose.ui.layout.LayoutCoordinates
import app.calendar.ui2.CalendarItem

/**
 * The event being dragged, handed over when the drag starts (the transfer carries no item data),
 * and the layout of each day column by day index, so a drop can be mapped into its column.
 */
class DragAndDropInfo {
    var payload: CalendarItem? = null
        private set

    val payloadLayout: MutableMap<Int, LayoutCoordinates> = mutableMapOf()

    fun startDrag(item: CalendarItem) {
        payload = item
    }
}
