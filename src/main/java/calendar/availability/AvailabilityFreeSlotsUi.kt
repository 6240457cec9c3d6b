/*
 * Display data for one free slot: its label, date, time range and the range's formatted text.
 */
package calendar.availability

import app.time.period.CalendarDate
import app.time.period.Instant2

data class AvailabilityFreeSlotsUi(
    val label: String,
    val date: CalendarDate,
    val interval: ClosedRange<Instant2>,
    val intervalText: String
)
