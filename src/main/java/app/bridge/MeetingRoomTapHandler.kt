/*
 * Forwards each meeting-room tap to the injected MeetingRoomHandler unchanged, adding no checks or
 * state of its own.
 */
package app.bridge

import app.meetingroom.MeetingRoomHandler
import app.meetingroom.MeetingRoomParams
import app.meetingroom.MeetingRoomTapListener

class MeetingRoomTapHandler(
        private val tapMeetingRoomHandler: MeetingRoomHandler
) : MeetingRoomTapListener {

    override fun onTapMeetingRoom(params: MeetingRoomParams) {
        tapMeetingRoomHandler.handleTap(params)
    }
}
