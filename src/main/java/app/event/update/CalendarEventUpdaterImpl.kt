/*
 * Applies edits to calendar events for the account whose uid is current in uidFlow, reading that
 * value again on each call. A full edit goes through the sync data service's saveEvent, which
 * rethrows a Failed outcome. A field edit goes straight to EventDatabase.updateEvent with separate
 * attendee lists to sync. Date moves and refreshes first re-fetch the event for its sequence, then
 * write a narrow CalendarEventUpdate, logging failures instead of throwing. Layer changes pass
 * through to the database.
 */
package app.event.update

import app.calendar.data.EventDatabase
import app.merge.CalendarSyncDataService
import app.merge.EventOutcome
import app.time.period.Instant2
import app.util3.CalendarUtils
import calendar.event.CalendarEvent
import calendar.event.Attachment
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventUpdate
import calendar.event.CalendarEventVisibility
import calendar.event.EventAvailability
import calendar.event.EventId
import data.repository.EventGetInfoUseCase
import kotlinx.coroutines.flow.StateFlow
import logging.LogDispatcher

/**
 * uidFlow is read through .value and never collected, so a uid change affects only calls made
 * after it.
 */
class CalendarEventUpdaterImpl(
    private val eventDatabase: EventDatabase,
    private val uidFlow: StateFlow<Long?>,
    private val eventGetInfoUseCase: EventGetInfoUseCase,
    private val calendarUpdateDataService: CalendarSyncDataService,
) : EventUpdateUseCase {

    override suspend fun updateEvent(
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
    ) {
        // With no current uid the edit is dropped: nothing is saved and no error is raised. The
        // other methods pass a null uid on instead.
        val uid = uidFlow.value ?: return
        // Moderators arrive as plain email strings and are wrapped as User objects built from the
        // email alone. Null arguments are handed to CalendarEventUpdate unchanged.
        val update = CalendarEventUpdate(
            id = eventId,
            startTs = startTs,
            endTs = endTs,
            name = name,
            location = location,
            description = description,
            isAllDay = isAllDay,
            availability = availability,
            decision = decision,
            notifications = notifications,
            organizer = organizer,
            repetition = repetition,
            participantsCanInvite = participantsCanInvite,
            participantsCanEdit = participantsCanEdit,
            visibility = visibility,
            attendees = attendees,
            optionalAttendees = optionalAttendees,
            applyToFuture = applyToFuture,
            locationUri = locationUri,
            generatesVeltevan = generatesVeltevan,
            accessLevel = accessLevel,
            moderators = moderators?.map { CalendarEvent.User(email = it) },
            veltevanLink = veltevanLink,
            sequence = sequence,
            eventData = eventData,
            attachments = attachments,
            marks = isDone,
            layerId = layerId,
        )
        // saveEvent gets both the pre-edit event and the update. A Failed outcome is rethrown with
        // its own throwable, and every other outcome counts as success.
        when (val outcome = calendarUpdateDataService.saveEvent(uid, initialEvent, update)) {
            is EventOutcome.Failed -> throw outcome.throwable
            else -> Unit
        }
    }

    /**
     * Only delegates; the lookup, the duration rule and the error handling live in
     * updateEventDates.
     */
    override suspend fun updateDates(
        eventId: EventId,
        startTs: Instant2,
        endTs: Instant2?,
    ) {
        updateEventDates(
            eventId = eventId,
            startTs = startTs,
            endTs = endTs,
        )
    }

    private suspend fun updateEventDates(
        eventId: EventId,
        startTs: Instant2,
        endTs: Instant2?,
    ) {
        val uid = uidFlow.value
        // Any exception from the lookup becomes null, so a missing or unreachable event is logged
        // and the move is skipped without throwing.
        val event = runCatching { eventGetInfoUseCase.refreshItems(eventId, null, null) }.getOrNull()
        if (event == null) {
            LogDispatcher.error("Event not found by id: ${eventId.realId} instanceStartTs: ${eventId.instanceStartTs}")
            return
        }
        try {
            // Without an explicit end, keep the event's previous duration
            val endTsToSet = endTs ?: with(CalendarUtils) { startTs.addDurationBetween(event.startTs, event.endsTs) }
            // Example: an event from 10:00 to 11:30 moved to 14:00 with endTs null ends at 15:30.
            // The fetched sequence is reused, and applyToFuture is fixed to false whatever the
            // caller wanted.
            val update = CalendarEventUpdate(
                id = eventId,
                startTs = startTs,
                endTs = endTsToSet,
                sequence = event.sequence,
                applyToFuture = false,
                attachments = null,
            )
            // Both attendee sync lists are null because only dates change. Any exception from this
            // call or from the end computation is caught and logged, so callers never see a
            // failure here.
            eventDatabase.updateEvent(
                targetUid = uid,
                attendeesToSync = null,
                optionalAttendeesToSync = null,
                update = update,
            )
        } catch (e: Throwable) {
            LogDispatcher.error("Failed to update event dates", e)
        }
    }

    /**
     * Unlike updateEvent, this writes straight to EventDatabase and does not stop on a null uid.
     * It keeps the attendee lists to sync separate from those stored on the update, and it also
     * forwards isRecurrence and originalLayerId.
     */
    override suspend fun updateEventFields(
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
    ) {
        val uid = uidFlow.value
        val update = CalendarEventUpdate(
            id = eventId,
            startTs = startTs,
            endTs = endTs,
            name = name,
            location = location,
            description = description,
            isAllDay = isAllDay,
            availability = availability,
            decision = decision,
            notifications = notifications,
            organizer = organizer,
            repetition = repetition,
            participantsCanInvite = participantsCanInvite,
            participantsCanEdit = participantsCanEdit,
            visibility = visibility,
            attendees = attendees,
            optionalAttendees = optionalAttendees,
            applyToFuture = applyToFuture,
            locationUri = locationUri,
            generatesVeltevan = generatesVeltevan,
            accessLevel = accessLevel,
            moderators = moderators?.map { CalendarEvent.User(email = it) },
            veltevanLink = veltevanLink,
            sequence = sequence,
            isRecurrence = isRecurrence,
            eventData = eventData,
            attachments = attachments,
            marks = isDone,
            originalLayerId = originalLayerId,
            layerId = layerId,
        )
        // There is no try/catch here, so any exception from the database reaches the caller.
        eventDatabase.updateEvent(
            targetUid = uid,
            attendeesToSync = attendeesToSync,
            optionalAttendeesToSync = optionalAttendeesToSync,
            update = update,
        )
    }

    /**
     * Re-fetches the event only to get its current sequence, then writes an update carrying just
     * the id and that sequence.
     */
    override suspend fun refreshEvent(eventId: EventId, applyToFuture: Boolean) {
        val uid = uidFlow.value
        val event = runCatching { eventGetInfoUseCase.refreshItems(eventId, null, null) }.getOrNull()
        if (event == null) {
            LogDispatcher.error("Event not found by id: ${eventId.realId} instanceStartTs: ${eventId.instanceStartTs}")
            return
        }
        try {
            // The caller's applyToFuture is stored as isRecurrence, while the update's own
            // applyToFuture stays false.
            val update = CalendarEventUpdate(
                id = eventId,
                sequence = event.sequence,
                applyToFuture = false,
                attachments = null,
                isRecurrence = applyToFuture,
            )
            eventDatabase.updateEvent(
                targetUid = uid,
                attendeesToSync = null,
                optionalAttendeesToSync = null,
                update = update,
            )
        } catch (e: Throwable) {
            LogDispatcher.error("Failed to update event dates", e)
        }
    }

    override suspend fun updateEventLayer(
        event: CalendarEvent,
        layerId: Long,
        applyToFuture: Boolean?,
    ) {
        // The whole event, the target layer and applyToFuture go to the database with the current,
        // possibly null, uid, and nothing is caught.
        eventDatabase.updateEventLayer(
            targetUid = uidFlow.value,
            event = event,
            layerId = layerId,
            applyToFuture = applyToFuture,
        )
    }
}
