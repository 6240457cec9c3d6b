package app.calendar2

import app.calendar.ui2.CalendarItem
import app.calendar.ui2.PositionedEvent

/** One day of the grid: its timed events laid out per overlap group, and its all-day events. */
data class FullGridScheduleState(
    val positionedEvents: List<List<PositionedEvent>>,
    val allDayEvents: List<CalendarItem>
) {
    companion object {
        /**
         * One shared empty instance returned by every empty() call.
         */
        private val EMPTY = FullGridScheduleState(listOf(), listOf())

        fun empty() = EMPTY
    }
}
