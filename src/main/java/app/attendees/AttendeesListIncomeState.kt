/*
 * Carries the raw inputs for an attendees list: time range, event users, add/delete permissions,
 * total count, remote flag and an optional excluded event id.
 */
package app.attendees

import calendar.event.CalendarEvent
import app.eventtime.TimeRange

data class AttendeesListIncomeState(
    val timeState: TimeRange,
    val attendees: List<CalendarEvent.User>,
    val canDelete: Boolean,
    val canAdd: Boolean,
    val totalAttendeesCount: Long?,
    val isRemote: Boolean,
    val exceptEventId: Long?,
)
