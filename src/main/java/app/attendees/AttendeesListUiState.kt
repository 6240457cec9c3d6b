/*
 * Holds what an attendees list screen displays: visible guests, every known guest, edit
 * permission, an optional extra-count label and number, the total, and whether anything changed.
 */
package app.attendees

import app.participants.GuestsState

data class AttendeesListUiState(
    val attendees: List<GuestsState.User>,
    val allKnownAttendeesList: List<GuestsState.User>,
    val canEdit: Boolean,
    val extraCountLabel: String?,
    val extraCount: Int?,
    val totalAttendeesCount: Int,
    val hasChanges: Boolean
) {

    companion object
    {
        // Gives the starting state: no guests, editing off and no changes. The label is null but
        // extraCount is 0 rather than null.
        fun createEmpty(): AttendeesListUiState = AttendeesListUiState(
            attendees = emptyList(),
            allKnownAttendeesList = emptyList(),
            canEdit = false,
            extraCountLabel = null,
            extraCount = 0,
            totalAttendeesCount = 0,
            hasChanges = false
        )
    }

}
