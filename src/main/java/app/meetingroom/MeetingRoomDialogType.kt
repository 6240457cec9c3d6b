package app.meetingroom

/** Which cancel alert the change-office sheet shows: for rooms being added or being edited. */
enum class MeetingRoomDialogType {
    ADD_ALERT_DIALOG,
    EDIT_ALERT_DIALOG,
}
