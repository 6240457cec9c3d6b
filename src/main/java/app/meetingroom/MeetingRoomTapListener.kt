package app.meetingroom

/** Told when the user taps a meeting room shown on an event. */
interface MeetingRoomTapListener {
    fun onTapMeetingRoom(params: MeetingRoomParams)
}
