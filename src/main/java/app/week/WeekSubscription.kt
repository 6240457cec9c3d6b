/*
 * Holds the inputs for one week's request: week number, time zone, time bounds, marks and layers.
 */
package app.week

import app.calendar.layer.CalendarLayer
import app.marks.sync.Mark
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

internal data class WeekSubscription(
    val weekNumber: Int,
    val timeZone: TimeZone,
    val start: Instant,
    val end: Instant,
    val marks: List<Mark>,
    val layers: List<CalendarLayer>,
)
