/*
 * Holds one event returned by a calendar search, decoded and encoded with kotlinx.serialization;
 * timestamps stay strings, and the name, description and location each carry a parallel nested
 * integer highlight list.
 */
package calendar.event.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps the serialized type name stable if this class is renamed or moved.
 * The first five properties have no default, so decoding fails when any is absent; every other
 * property falls back to null.
 */
@Serializable
@SerialName("com.yandex.calendar.calendarShared.api.model.event.CalendarSearchEventApiDTO")
data class CalendarSearchEventApiDTO(
    val masterEventId: Long,
    val eventId: Long,
    val externalEventId: String,
    val startTs: String,
    val endTs: String,
    val name: String? = null,
    val nameHighlights: List<List<Int>>? = null,
    val description: String? = null,
    val descriptionHighlights: List<List<Int>>? = null,
    val location: String? = null,
    val locationHighlights: List<List<Int>>? = null,
    val repetitionData: CalendarEventApiDTORepetition? = null,
    val tz: String? = null,
    val organizer: List<CalendarSearchEventAttendeeApiDTO>? = null,
    val requiredAttendees: List<CalendarSearchEventAttendeeApiDTO>? = null,
    val optionalAttendees: List<CalendarSearchEventAttendeeApiDTO>? = null,
    val resources: List<CalendarSearchEventResourceApiDTO>? = null,
    val isAllDay: Boolean? = null,
    val attachments: List<CalendarSearchEventAttachmentApiDTO>? = null,
    val layers: List<Long>? = null,
    val totalAttendees: Int? = null,
    val markId: Long? = null,
)
