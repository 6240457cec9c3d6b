package conference

import app.meetingroom.MeetingRoomViewModel

/**
 * Function object that forwards each search query to setSearchText.
 */
internal class SetSearchTextReference(private val receiver: MeetingRoomViewModel) : (String) -> Unit {

    override fun invoke(query: String) = receiver.setSearchText(query)
}
