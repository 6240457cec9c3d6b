/*
 * Reports meeting-room editing to the MapSink. This covers adding, removing and saving rooms with
 * the resulting count, failed add or remove attempts, the change-office sheet and its cancel
 * dialog, and the state of the search field. Each method sends exactly one event. Counts are
 * turned into strings, while the search flag is passed as a raw Boolean. The class holds only the
 * sink, so it imposes no order on calls.
 */
package app.analytics.sheets

import app.mapcall.MapSink
import app.meetingroom.MeetingRoomDialogType

class MeetingRoomsAnalytics(private val analytics: MapSink) {
    /**
     * The count is sent as a decimal string, so 3 becomes "3". The remove and save events use the
     * same meeting_room_count key.
     */
    fun addMeetingRoom(count: Int) = analytics.send(
        "add_meeting_room",
        mapOf("meeting_room_count" to count.toString())
    )

    fun failureAddMeetingRoom() = analytics.send("failure_add_meeting_room")

    fun failureRemoveMeetingRoom() = analytics.send("failure_remove_meeting_room")

    fun removeMeetingRoom(count: Int) = analytics.send(
        "remove_meeting_room",
        mapOf("meeting_room_count" to count.toString())
    )

    fun openChangeOffice() = analytics.send("open_change_office_bottom_sheet")

    fun closeChangeOffice() = analytics.send("close_change_office_bottom_sheet")

    fun setOfficeInMeetingRooms() = analytics.send("set_office_in_meeting_rooms")

    /**
     * The dialog type maps to a fixed lowercase key. Because the when is exhaustive, adding a
     * MeetingRoomDialogType case stops this from compiling until the case gets a key.
     */
    fun openCancelChangeOffice(type: MeetingRoomDialogType) = analytics.send(
        "open_cancel_alert_dialog_change_office_bottom_sheet",
        mapOf("type" to when (type) {
            MeetingRoomDialogType.ADD_ALERT_DIALOG -> "add"
            MeetingRoomDialogType.EDIT_ALERT_DIALOG -> "edit"
        })
    )

    fun confirmCancelChangeOffice() = analytics.send("confirm_cancel_alert_dialog_change_office_bottom_sheet")

    fun dismissCancelChangeOffice() = analytics.send("dismiss_cancel_alert_dialog_change_office_bottom_sheet")

    /**
     * The flag is sent as a Boolean value, unlike the count parameters, which are turned into
     * strings.
     */
    fun setMeetingRoomSearchText(isFilled: Boolean) = analytics.send(
        "set_meeting_room_search_text",
        mapOf("is_filled" to isFilled)
    )

    fun closeChangeMeetingRooms() = analytics.send("close_change_meeting_rooms_bottom_sheet")

    fun saveMeetingRooms(count: Int) = analytics.send(
        "save_meeting_rooms",
        mapOf("meeting_room_count" to count.toString())
    )

    private companion object
}
