/*
 * Defines the shape of one calendar event for kotlinx.serialization encoding and decoding.
 * Timestamps stay as strings and are not parsed here. Attendees appear both as a map keyed by
 * string and as an optional-attendee list, alongside separate totals.
 */
package calendar.event.api

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CalendarEventApiDTO(
    val id: Long,
    val externalId: String,
    val sequence: Int,
    val startTs: String,
    val endTs: String,
    val instanceStartTs: String,
    val type: String? = null,
    val name: String? = null,
    val description: String? = null,
    val location: String? = null,
    val descriptionHTML: String? = null,
    val locationHTML: String? = null,
    val timezone: String? = null,
    val recurrenceId: String? = null,
    val organizer: Attendee? = null,
    val creator: Attendee? = null,
    @Contextual
    val attendees: Map<String, Attendee>? = null,
    val optionalAttendees: List<Attendee>? = null,
    val resources: List<CalendarEventResourceApiDTO>? = null,
    val notifications: List<CalendarEventNotificationApiDTO>? = null,
    val repetition: CalendarEventApiDTORepetition? = null,
    val decision: String? = null,
    val availability: String? = null,
    val layerId: Long? = null,
    val organizerLetToEditAnyMeeting: Boolean? = null,
    val actions: CalendarEventActionsApiDTO? = null,
    val participantsCanInvite: Boolean? = null,
    val participantsCanEdit: Boolean? = null,
    val conferenceUrl: String? = null,
    val isVeltevanMeeting: Boolean? = null,
    @Contextual
    val data: JsonElement? = null,
    val isAllDay: Boolean? = null,
    val isRecurrence: Boolean? = null,
    val visibility: String? = null,
    val attachments: List<CalendarEventAttachmentApiDTO>? = null,
    val totalAttendees: Int? = null,
    val totalOptionalAttendees: Int? = null,
    @Contextual
    val marks: JsonElement? = null,
    val isDone: Boolean? = null,
) {
    // The serialization plugin attaches serializer() to this companion, and it also lets
    // extensions be declared on CalendarEventApiDTO.Companion.
    companion object
}
