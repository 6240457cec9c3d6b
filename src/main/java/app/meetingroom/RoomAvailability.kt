package app.meetingroom

/**
 * Whether a meeting room is free for the event's time: any status other than available is busy.
 */
enum class RoomAvailability {
    AVAILABLE,
    BUSY,
}
