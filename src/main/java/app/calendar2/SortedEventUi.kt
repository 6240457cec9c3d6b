/*
 * Holds an event with its start day, span and position, capping the span at 30 (45 gives 30).
 */
package app.calendar2

import app.calendar.ui2.CalendarItem
import app.time.period.Instant2
import kotlin.math.min

data class SortedEventUi(
    val event: CalendarItem,
    val startDay: Instant2,
    val durationDays: Int,
    val position: Int
) {
    // Duration limited to at most 30 days.
    val cappedDuration = min(durationDays, 30)
}
