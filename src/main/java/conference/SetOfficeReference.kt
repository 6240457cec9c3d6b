package conference

import app.meetingroom.MeetingRoomViewModel
import app.meetingroom.Office

/**
 * Function object that forwards the chosen Office to selectOffice.
 */
class SetOfficeReference(event: MeetingRoomViewModel) : (Office) -> Unit {

    private val receiver: MeetingRoomViewModel = event

    override fun invoke(office: Office) = receiver.selectOffice(office)

}
