package app.availability2

/**
 * start and end are each nullable, independently of notWorkIntervals.
 */
data class AvailabilityWorkHourUI(
    val uid: Long?,
    val email: String,
    val start: ij.t_2?,
    val end: ij.t_2?,
    val notWorkIntervals: List<IntervalUI>
)
