/*
 * Pairs a calendar item with start and end day numbers and a duration.
 */
package app.week

import app.calendar.ui2.CalendarItem
import kotlin.time.Duration

data class EventWithSpan(
    val eventUi: CalendarItem,
    val startDay: Int,
    val endDay: Int,
    val duration: Duration,
)
