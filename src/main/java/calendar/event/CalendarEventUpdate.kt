/*
 * Carries one set of changes to a calendar event as an immutable value: the event is named by its
 * id, and every other property is optional, so a caller fills in only the fields it supplies.
 */
package calendar.event

import kotlinx.datetime.Instant

/**
 * Only id, sequence and attachments lack defaults, so every construction must pass them, though
 * attachments may still be null. As a data class it gets value equality and copy(), which can
 * derive a new update from this one by changing named fields.
 */
data class CalendarEventUpdate(
        val id: EventId,
        val type: EventType? = null,
        val startTs: Instant? = null,
        val endTs: Instant? = null,
        val instanceStartTs: Instant? = null,
        val name: String? = null,
        val location: String? = null,
        val description: String? = null,
        val isAllDay: Boolean? = null,
        val availability: EventAvailability? = null,
        val decision: CalendarEvent.Decision? = null,
        val originalLayerId: Long? = null,
        val layerId: Long? = null,
        val notifications: List<CalendarEventNotification>? = null,
        val organizer: String? = null,
        val repetition: CalendarEvent.Repetition? = null,
        val participantsCanInvite: Boolean? = null,
        val participantsCanEdit: Boolean? = null,
        val visibility: CalendarEventVisibility? = null,
        val conferenceUrl: String? = null,
        val attendees: List<CalendarEvent.User>? = null,
        val optionalAttendees: List<CalendarEvent.User>? = null,
        val applyToFuture: Boolean? = null,
        val locationUri: String? = null,
        val generatesVeltevan: Boolean? = null,
        val accessLevel: CalendarEvent.AccessLevel? = null,
        val moderators: List<CalendarEvent.User>? = null,
        val veltevanLink: String? = null,
        val sequence: Int,
        val isRecurrence: Boolean? = null,
        val eventData: String? = null,
        val attachments: List<Attachment>?,
        val marks: CalendarEvent.Marks? = null,
        val isDone: Boolean? = null
)
