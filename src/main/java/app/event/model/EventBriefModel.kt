/*
 * Holds a compact read-only summary of one event: id, name, organizer, attendee lists, resources,
 * visibility and conference link.
 */
package app.event.model

import calendar.event.CalendarEvent

data class EventBriefModel(
    val id: Long,
    val name: String?,
    val organizer: CalendarEvent.User?,
    val attendees: List<CalendarEvent.User>,
    val optionalAttendees: List<CalendarEvent.User>,
    val resources: List<Any>,
    val visibility: String?,
    val conferenceUrl: String?,
)
