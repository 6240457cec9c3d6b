package conference

import app.meetingroom.MeetingRoomViewModel

/**
 * Function object that forwards an office heading tap to onShown, which opens the office sheet.
 */
class OfficesClickReference(event: MeetingRoomViewModel) : Function0<Unit> {

    private val receiver: MeetingRoomViewModel = event

    override fun invoke() = receiver.onShown()

}
