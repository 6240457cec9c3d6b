package app.calendar.day

/**
 * An event being dragged over the one-day pager: the pointer's y on screen and the page it is
 * over. The page under the drag auto-scrolls its grid near the top or bottom edge.
 */
data class DraggingEventInfo(val dragY: Float, val pageIndex: Int) {
    fun moved(dragY: Float, pageIndex: Int): DraggingEventInfo = copy(dragY = dragY, pageIndex = pageIndex)
}
