package app.meetingroom

/**
 * Why a repeating booking is cut short: [roomName] is busy from [busyFrom], so the series runs
 * only until [availableUntil] (both already formatted for display).
 */
data class MeetingRoomRepetitionInfo(
    val roomName: String,
    val busyFrom: String,
    val availableUntil: String,
)
