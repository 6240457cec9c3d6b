/*
 * Reports participant editing in the event bottom sheet to the MapSink. This covers adding and
 * removing regular or optional participants with the current count, closing or saving either
 * participants sheet, the participants alert dialog, and the can-edit and can-invite toggles. Each
 * method sends one event and holds no state of its own, so calls may come in any order.
 */
package app.analytics.sheets

import app.mapcall.MapSink
import calendar.event.CalendarEvent.AttendeeRole as ParticipantsMode

class ParticipantsAnalytics(private val analytics: MapSink) {

    /**
     * size is turned into a string, so 4 is sent as "4". The same participants_count key is used
     * by the add, remove and save events for both regular and optional participants.
     */
    fun addParticipant(size: Int) = analytics.send(
        "add_participant_event_bottom_sheet",
        mapOf("participants_count" to size.toString()),
    )

    fun removeParticipant(size: Int) = analytics.send(
        "remove_participant_event_bottom_sheet",
        mapOf("participants_count" to size.toString()),
    )

    fun addOptionalParticipant(size: Int) = analytics.send(
        "add_optional_participant_event_bottom_sheet",
        mapOf("participants_count" to size.toString()),
    )

    fun removeOptionalParticipant(size: Int) = analytics.send(
        "remove_optional_participant_event_bottom_sheet",
        mapOf("participants_count" to size.toString()),
    )

    fun closeParticipants() = analytics.send("close_participants_bottom_sheet_event_bottom_sheet")

    fun saveParticipants(size: Int) = analytics.send(
        "save_participants_bottom_sheet",
        mapOf("participants_count" to size.toString()),
    )

    fun closeOptionalParticipants() = analytics
        .send("close_optional_participants_bottom_sheet_event_bottom_sheet")

    fun saveOptionalParticipants(size: Int) = analytics.send(
        "save_optional_participants_bottom_sheet",
        mapOf("participants_count" to size.toString()),
    )

    /**
     * ParticipantsMode is an import alias for CalendarEvent.AttendeeRole. The value of its name
     * property is sent unchanged, rather than being mapped to a fixed key as the enums in the
     * other analytics classes are.
     */
    fun openParticipantsDialog(mode: ParticipantsMode) = analytics.send(
        "open_alert_dialog_participants_event_bottom_sheet",
        mapOf("mode" to mode.name)
    )

    fun confirmParticipantsDialog() = analytics.send("confirm_alert_dialog_participants_event_bottom_sheet")

    fun dismissParticipantsDialog() = analytics.send("dismiss_alert_dialog_participants_event_bottom_sheet")

    /**
     * The Boolean goes through OnOffStatus.format, and that result becomes the state value. The
     * can-invite event below does the same.
     */
    fun checkParticipantsCanEdit(value: Boolean) = analytics.send(
        "check_participants_can_edit_event_bottom_sheet",
        mapOf("state" to OnOffStatus.format(value))
    )

    fun checkParticipantsCanInvite(value: Boolean) = analytics.send(
        "check_participants_can_invite_event_bottom_sheet",
        mapOf("state" to OnOffStatus.format(value))
    )

    companion object
}
