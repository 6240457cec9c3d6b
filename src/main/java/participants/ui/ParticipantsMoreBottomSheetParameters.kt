/*
 * Pairs a list of possibly null user ids with a participant role.
 */
package participants.ui

data class ParticipantsMoreBottomSheetParameters(
    val users: List<Id<User>?>,
    val role: ParticipantRole
)
