package app.meetingroom

/**
 * A room that is free only until some repetition of the event: its name and the dates, as shown
 * text, it is busy from and free until.
 */
data class MeetingRoomRepetitionInfo(
    val roomName: String,
    val busyFrom: String,
    val availableUntil: String,
)
