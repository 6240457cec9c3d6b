/*
 * Describes the body of a create-event call for kotlinx.serialization. Only id is required. Every
 * other property defaults to null, so callers set just the fields they send. Two nested enums fix
 * the allowed event types and visibility levels.
 */
package calendar.event.api

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.CreateEventRequestApiDTO")
data class CreateEventRequestApiDTO(
    public val id: Long,
    public val externalId: String? = null,
    public val instanceStartTs: String? = null,
    public val type: Type? = null,
    public val start: String? = null,
    public val end: String? = null,
    public val name: String? = null,
    public val location: String? = null,
    public val description: String? = null,
    public val isAllDay: Boolean? = null,
    public val availability: @Contextual UserAvailableStatus? = null,
    public val decision: @Contextual UserDecisionStatus? = null,
    public val layerId: String? = null,
    public val notifications: List<CalendarEventNotificationApiDTO>? = null,
    public val attendees: List<String>? = null,
    public val optionalAttendees: List<String>? = null,
    public val repetition: CalendarEventApiDTORepetition? = null,
    public val participantsCanInvite: Boolean? = null,
    public val participantsCanEdit: Boolean? = null,
    public val visibility: Visibility? = null,
    public val conferenceUrl: String? = null,
    public val tz: String? = null,
    public val eventData: @Contextual JsonObject? = null,
    public val veltevanAdmins: List<String>? = null,
    public val addVeltevanLink: Boolean? = null,
    public val addVeltevanBroadcastLink: Boolean? = null,
    public val mailToAll: Boolean? = null,
    public val sequence: Int? = null,
    public val applyToFuture: Boolean? = null,
    public val meta: CreateEventMeta? = null,
    public val attachments: List<CreateEventAttachment>? = null,
    public val marks: @Contextual JsonObject? = null,
    public val isDone: Boolean? = null,
) {
    // Entries carry no @SerialName, so each is written as its constant name, which matches its
    // wireValue string. Under default Json settings, decoding an unlisted string fails.
    @Serializable
    @SerialName("com.yandex.calendar.calendarShared.api.model.event.CreateEventRequestApiDTO.Type")
    public enum class Type(private val wireValue: String) {
        user("user"),
        task("task"),
        service("service"),
        feed("feed"),
        absence("absence"),
        learning("learning"),
        vacation("vacation"),
        illness("illness"),
        trip("trip"),
        conference("conference"),
        maternity("maternity"),
    }
    // Encoded by constant name in the same way as Type.
    @Serializable
    @SerialName("com.yandex.calendar.calendarShared.api.model.event.CreateEventRequestApiDTO.Visibility")
    public enum class Visibility(private val wireValue: String) {
        everyone("everyone"),
        organization("organization"),
        participants("participants"),
    }
}
