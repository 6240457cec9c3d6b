/*
 * Bundles one calendar date with its all-day events and its other calendar items.
 */
package app.week

import app.calendar.ui2.CalendarItem
import app.time.period.CalendarDate

data class DayUi(
    val date: CalendarDate,
    val allDayEvents: AllDayEvents,
    val events: List<CalendarItem>
)
