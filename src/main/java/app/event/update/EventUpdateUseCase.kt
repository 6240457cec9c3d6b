package app.event.update

import app.time.period.Instant2
import calendar.event.Attachment
import calendar.event.CalendarEvent
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventVisibility
import calendar.event.EventAvailability
import calendar.event.EventId

/** Changes a stored event: its fields, its dates or its calendar, or reloads it from the server. */
interface EventUpdateUseCase {
    /** Saves the edited fields of [initialEvent] and sends them to the server. */
    suspend fun updateEvent(
        eventId: EventId,
        initialEvent: CalendarEvent,
        name: String?,
        description: String?,
        location: String?,
        startTs: Instant2?,
        endTs: Instant2?,
        isAllDay: Boolean,
        availability: EventAvailability?,
        decision: CalendarEvent.Decision?,
        notifications: List<CalendarEventNotification>?,
        organizer: String?,
        attendees: List<CalendarEvent.User>?,
        optionalAttendees: List<CalendarEvent.User>?,
        repetition: CalendarEvent.Repetition?,
        applyToFuture: Boolean?,
        visibility: CalendarEventVisibility?,
        locationUri: String?,
        generatesVeltevan: Boolean?,
        accessLevel: CalendarEvent.AccessLevel?,
        moderators: List<String>?,
        veltevanLink: String?,
        participantsCanEdit: Boolean,
        participantsCanInvite: Boolean,
        layerId: Long?,
        eventData: String?,
        attachments: List<Attachment>?,
        sequence: Int,
        isDone: CalendarEvent.Marks?,
    )

    /** Moves the event to [startTs] .. [endTs]. */
    suspend fun updateDates(
        eventId: EventId,
        startTs: Instant2,
        endTs: Instant2?,
    )

    /** Writes the given fields to the stored event. */
    suspend fun updateEventFields(
        eventId: EventId,
        name: String?,
        description: String?,
        location: String?,
        startTs: Instant2?,
        endTs: Instant2?,
        isAllDay: Boolean,
        availability: EventAvailability?,
        decision: CalendarEvent.Decision?,
        notifications: List<CalendarEventNotification>?,
        organizer: String?,
        attendeesToSync: List<CalendarEvent.User>?,
        optionalAttendeesToSync: List<CalendarEvent.User>?,
        attendees: List<CalendarEvent.User>?,
        optionalAttendees: List<CalendarEvent.User>?,
        repetition: CalendarEvent.Repetition?,
        applyToFuture: Boolean?,
        visibility: CalendarEventVisibility?,
        locationUri: String?,
        generatesVeltevan: Boolean?,
        accessLevel: CalendarEvent.AccessLevel?,
        moderators: List<String>?,
        veltevanLink: String?,
        participantsCanEdit: Boolean,
        participantsCanInvite: Boolean,
        originalLayerId: Long?,
        layerId: Long?,
        eventData: String?,
        attachments: List<Attachment>?,
        sequence: Int,
        isDone: CalendarEvent.Marks?,
        isRecurrence: Boolean?,
    )

    /** Reloads the event from the server and stores it. */
    suspend fun refreshEvent(eventId: EventId, applyToFuture: Boolean)

    /** Moves [event] to the calendar [layerId]. */
    suspend fun updateEventLayer(
        event: CalendarEvent,
        layerId: Long,
        applyToFuture: Boolean?,
    )
}
