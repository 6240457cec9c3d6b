package app.meetingroom

/**
 * Handles a tap on a meeting room shown by the calendar; returns true when the tap was handled.
 */
interface MeetingRoomHandler {
    fun handleTap(params: MeetingRoomParams): Boolean
}
