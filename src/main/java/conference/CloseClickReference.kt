package conference

import app.meetingroom.MeetingRoomViewModel

/**
 * Function object that forwards a close tap to onCloseClicked.
 */
class CloseClickReference(event: MeetingRoomViewModel) : Function0<Unit> {

    private val receiver: MeetingRoomViewModel = event

    override fun invoke() = receiver.onCloseClicked()

}
