/*
 * Immutable search hit for one calendar event occurrence, with each text field paired with its
 * highlight strings, plus timing, attendees, attachments and layers.
 */
package search

import calendar.event.CalendarEvent
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

data class SearchEvent(
    val eventId: Long,
    val externalEventId: String,
    val startTs: Instant,
    val endTs: Instant,
    val name: String?,
    val nameHighlights: List<String>,
    val description: String?,
    val descriptionHighlights: List<String>,
    val location: String?,
    val locationHighlights: List<String>,
    val timeZone: TimeZone,
    val repetition: CalendarEvent.Repetition?,
    val attendees: List<SearchEventAttendee>,
    val totalAttendees: Int,
    val isAllDay: Boolean,
    val attachments: List<SearchEventAttachment>,
    val layers:  Set<String>,
    val markId: Long?
)
