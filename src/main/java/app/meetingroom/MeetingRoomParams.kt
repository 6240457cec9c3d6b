package app.meetingroom

/**
 * The tapped meeting room, by its resource e-mail.
 */
data class MeetingRoomParams(val email: String)
