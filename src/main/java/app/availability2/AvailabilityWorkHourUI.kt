package app.availability2

import kotlinx.datetime.LocalTime

/**
 * start and end are each nullable, independently of notWorkIntervals.
 */
data class AvailabilityWorkHourUI(
    val uid: Long?,
    val email: String,
    val start: LocalTime?,
    val end: LocalTime?,
    val notWorkIntervals: List<IntervalUi>
)
