package app.schedule.day

import androidx.compose.ui.layout.LayoutCoordinates
import app.calendar.ui2.CalendarItem

/**
 * What the one-day pager's drop target needs from its pages: each page's grid, by page index, as
 * laid out last, and the event being dragged (an event's cell hands itself over here as its drag
 * starts; the drag's own payload carries nothing).
 */
class DayLayoutRegistry {
    val coordinates: MutableMap<Int, LayoutCoordinates> = mutableMapOf()
    private var dragged: CalendarItem? = null

    fun items(): Map<Int, LayoutCoordinates> = coordinates

    fun startDrag(item: CalendarItem) {
        dragged = item
    }

    fun draggedItem(): CalendarItem? = dragged
}
