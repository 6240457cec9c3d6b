package calendar.availability

import app.time.period.CalendarDate
import calendar.ranges.LayerPair

/**
 * Equality covers all four fields, including date and interval.
 */
data class AvailabilityFreeSlotsUi(
    val label: String,
    val date: CalendarDate,
    val interval: LayerPair,
    val intervalText: String
)
