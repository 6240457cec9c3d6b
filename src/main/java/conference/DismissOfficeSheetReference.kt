/*
 * A function object that forwards the office sheet dismissal to onDismissed.
 */
package conference

import app.meetingroom.MeetingRoomViewModel

class DismissOfficeSheetReference(event: MeetingRoomViewModel) : Function0<Unit> {

    private val receiver: MeetingRoomViewModel = event

    override fun invoke() = receiver.onDismissed()

}
