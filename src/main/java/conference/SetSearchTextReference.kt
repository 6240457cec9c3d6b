package conference

import app.meetingroom.MeetingRoomViewModel

/**
 * Function object that forwards each search query to setSearchQuery.
 */
internal class SetSearchTextReference(private val receiver: MeetingRoomViewModel) : (String) -> Unit {

    override fun invoke(query: String) = receiver.setSearchQuery(query)
}
