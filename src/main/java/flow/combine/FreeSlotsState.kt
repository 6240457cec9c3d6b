package flow.combine

import calendar.availability.AvailabilityFreeSlotsUi

/** The free slots offered for the meeting: none asked yet, loading, found, or why none. */
sealed class FreeSlotsState {
    data object Default : FreeSlotsState()
    data object Loading : FreeSlotsState()
    data class Success(val intervals: List<AvailabilityFreeSlotsUi>) : FreeSlotsState()
    /** A reason shown instead of slots (interval too long, too many participants, no common hours). */
    data class Error(val message: String) : FreeSlotsState()
    data class Failure(val error: Throwable) : FreeSlotsState()
}

/** The participants' planner: shown as it is, reset for a new interval, or a reason it can't be. */
sealed class PlannerState {
    data object Default : PlannerState()
    data object None : PlannerState()
    data class Error(val message: String) : PlannerState()
}
