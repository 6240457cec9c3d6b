/*
 * Builds the CalendarEvent and CalendarLayer values the schedule tests share, filling every field
 * they do not set with null, empty or fixed values. A timed event lasts one hour from start, an
 * all-day event 24 hours; a declined event gets a NO decision, and any other gets a null decision.
 * The external id is made from the id, so two events share it only if they share the id.
 */
package app.calendar2

import app.calendar.layer.CalendarLayer
import calendar.event.CalendarEvent
import kotlinx.datetime.Instant
import quanotor.QuanoTor
import kotlin.time.Duration.Companion.hours

// The events and calendars the day and grid view model tests lay out.
internal fun scheduleEvent(id: Long, name: String, start: Instant, layerId: Long, allDay: Boolean = false, declined: Boolean = false) = CalendarEvent(
    id = id, isDraft = false, externalId = "ext-$id", type = null, sequence = 0, name = name,
    description = null, location = null, descriptionHTML = null, locationHTML = null, timezone = "UTC",
    startTs = start, endsTs = start + (if (allDay) 24 else 1).hours, instanceStartTs = start, recurrenceId = null,
    organizer = null, creator = null, notifications = null, attendees = emptyList(),
    optionalAttendees = emptyList(), resources = emptyList(), participantsCanInvite = null,
    participantsCanEdit = null, repetition = null,
    decision = if (declined) QuanoTor.Value(CalendarEvent.Decision.NO, "no") else null,
    availability = null, layerId = layerId, organizerLetToEditAnyMeeting = null,
    actions = CalendarEvent.Actions(null, null, null, null, null, null, null, null, null),
    conferenceUrl = null, syncStatus = CalendarEvent.SyncStatus.REMOTE, applyToFuture = null, isAllDay = allDay,
    isRecurrence = false, visibility = null,
    conferenceSettings = CalendarEvent.ConferenceSettings(null, null, null, null, null, null),
    eventData = null, moderators = emptyList(), attachments = emptyList(), totalAttendeesCount = null,
    totalOptionalAttendeesCount = null, marks = null, isDone = false,
)

/**
 * The on flag goes in as the seventh argument; the tests pass true for layer 1 and false for layer
 * 2. The argument before it is true only for id 1.
 */
internal fun scheduleLayer(id: Long, on: Boolean) =
    CalendarLayer(id, "Layer $id", "#3b82f6", null, null, id == 1L, on, true, null, null, null, true, true, null)
