/*
 * Holds, as one immutable value, the time range, role, possibly null user ids, blocked users, an
 * add callback and an optional event id.
 */
package participants.ui

import app.eventtime.TimeRange

data class ParticipantsEditBottomSheetParameters(
    val timeState: TimeRange,
    val role: ParticipantRole,
    val onAdd: (Id<User>?) -> Unit,
    val users: List<Id<User>?>,
    val blockedUsers: Set<Id<User>?>,
    val eventId: Long?
)
