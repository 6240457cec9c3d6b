package app.attendees

import app.calendar6.CalendarUserInfo
import app.eventtime.TimeRange

/**
 * Counts are Long here. AttendeesListUiState holds totalAttendeesCount as Int.
 */
data class AttendeesListIncomeState(
    val timeState: TimeRange,
    val attendees: List<CalendarUserInfo>,
    val canDelete: Boolean,
    val canAdd: Boolean,
    val totalAttendeesCount: Long?,
    val isRemote: Boolean,
    val exceptEventId: Long?,
)
