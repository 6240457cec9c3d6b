package app.userevent

import app.calendar.data.EventDatabase
import app.time.period.Instant2
import calendar.event.Attachment
import calendar.event.CalendarEvent
import calendar.event.CalendarEventNotification as EventNotification
import calendar.event.CalendarEventVisibility
import calendar.event.EventAvailability
import calendar.event.EventCreate
import calendar.event.EventType
import kotlinx.coroutines.flow.StateFlow
import reminder.Reminder

/**
 * Writes user-created events into the local database for whichever uid is current.
 */
class UserEventRepository(
    private val database: EventDatabase,
    private val uid: StateFlow<Long?>
) : EventFactory {

    /**
     * The notification argument becomes the event's notifications. Type is always USER; the new
     * event keeps the place's uri and the files attached while creating it.
     */
    override suspend fun create(
        name: String?,
        description: String?,
        location: String?,
        startTs: Instant2,
        endTs: Instant2,
        isAllDay: Boolean,
        timezone: String?,
        availability: EventAvailability?,
        decision: CalendarEvent.Decision?,
        attendees: List<CalendarEvent.User>?,
        organizerEmail: String?,
        optionalAttendees: List<CalendarEvent.User>?,
        moderators: List<CalendarEvent.User>?,
        repetition: CalendarEvent.Repetition?,
        visibility: CalendarEventVisibility?,
        eventData: String?,
        isDone: Boolean?,
        isVeltevanBroadcast: Boolean?,
        accessLevel: CalendarEvent.AccessLevel?,
        notification: List<EventNotification>?,
        isBroadcast: Boolean,
        participantsCanEdit: Boolean,
        layerId: Long?,
        reminders: List<Reminder>?,
        locationUri: String?,
        attachments: List<Attachment>?,
        marks: CalendarEvent.Marks?
    ) {
        // uid is read once per call, so an event created while no user is set is inserted with a
        // null uid. Each call takes a fresh id from createId, so repeating a call inserts a
        // second event instead of updating the first.
        database.insertUserEvent(
            uid = uid.value,
            event = EventCreate(
                id = EventCreate.createId(),
                type = EventType.USER,
                startTs = startTs,
                endTs = endTs,
                name = name,
                location = location,
                description = description,
                isAllDay = isAllDay,
                timezone = timezone,
                availability = availability,
                decision = decision,
                layerId = layerId,
                attendees = attendees,
                optionalAttendees = optionalAttendees,
                moderators = moderators,
                organizerEmail = organizerEmail,
                repetition = repetition,
                participantsCanEdit = participantsCanEdit,
                visibility = visibility,
                eventData = eventData,
                isDone = isDone == true,
                // The sheet passes the broadcast flag only for an event that gets a video meeting.
                generatesVeltevan = isVeltevanBroadcast != null,
                isVeltevanBroadcast = isVeltevanBroadcast,
                accessLevel = accessLevel,
                notifications = notification,
                locationUri = locationUri,
                attachments = attachments,
                marks = marks,
            )
        )
    }

}
