package app.meetingroom2

/**
 * Starting location text and meeting-room emails, both empty by default.
 */
internal data class InitialLocationState(
    val location: String = "",
    val meetingRoomsEmails: Set<String> = emptySet(),
)
