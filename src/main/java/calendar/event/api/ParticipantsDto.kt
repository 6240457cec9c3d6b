/*
 * Serializable groups of participant strings split into attendees, optional attendees and
 * subscribers.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each list defaults to null, so any group missing from input decodes as null rather than an empty
 * list.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.ParticipantsDto")
data class ParticipantsDto(
    val attendees: List<String>? = null,
    val optionalAttendees: List<String>? = null,
    val subscribers: List<String>? = null
)
