/*
 * Carries an event with its start day, integer start date and day span.
 */
package app.calendar2

import app.calendar.ui2.CalendarItem
import app.time.period.Instant2

data class UnsortedEventUi(
    val event: CalendarItem,
    val startDay: Instant2,
    val startDate: Int,
    val durationDays: Int
)
