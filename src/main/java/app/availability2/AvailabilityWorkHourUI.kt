/*
 * Per-user working hours, with the non-working parts of the day as hour intervals.
 */
package app.availability2

import kotlinx.datetime.LocalTime

data class AvailabilityWorkHourUI(
    val uid: Long?,
    val email: String,
    val workFrom: LocalTime?,
    val workTo: LocalTime?,
    val notWorkIntervals: List<IntervalUi>
)
