/*
 * Converts a ScheduleEvent into an EventCreate through toModel and into a CalendarEventUpdate
 * through toSummary. It also maps Decision, SyncStatus, EventAvailability and EventType values to
 * lowercase string codes. toModel rejects events it cannot express, while toSummary copies nearly
 * every field, including sequence, eventData and applyToFuture. eventStatusFromString reverses
 * eventStatusToString and depends on those codes staying distinct.
 */
package calendar.event

/**
 * toModel fills conferenceUrl only from conferenceSettings.locationUri, so the event's own
 * conferenceUrl is not carried over as it is in toSummary. Both converters read endTs from endsTs.
 */
internal fun ScheduleEvent.toModel(): EventCreate {
    // require throws IllegalArgumentException with this message when externalId is null, before
    // any field is read.
    require(externalId != null) {
        "should be not null"
    }
    // Any event with at least one resource is rejected the same way, so an event carrying
    // resources cannot be converted here.
    require(resources.isEmpty()) {
        "not implemented"
    }
    // A missing type becomes EventType.USER, and attendee, optional attendee and moderator lists
    // are reduced to emails.
    return EventCreate(
            id = EventId.createPlain(realId = id, externalId = externalId),
            type = type?.value ?: EventType.USER,
            startTs = startTs,
            endTs = endsTs,
            name = name,
            location = location,
            description = description,
            isAllDay = isAllDay,
            timezone = timezone,
            availability = availability?.value,
            decision = decision?.value,
            layerId = layerId,
            notifications = notifications,
            attendees = attendees.map { ScheduleAttendee(email = it.email) },
            optionalAttendees = optionalAttendees.map { ScheduleAttendee(email = it.email) },
            organizerEmail = organizer?.email,
            repetition = repetition,
            participantsCanInvite = participantsCanInvite,
            participantsCanEdit = participantsCanEdit,
            visibility = visibility?.value,
            conferenceUrl = conferenceSettings.locationUri,
            generatesVeltevan = conferenceSettings.generatesVeltevan,
            isVeltevanBroadcast = conferenceSettings.isBroadcast,
            accessLevel = conferenceSettings.accessLevel?.value,
            moderators = moderators.map { ScheduleAttendee(email = it.email) },
            attachments = attachments,
            marks = marks,
    )
}

/**
 * Each when below is an expression over an enum with no else branch, so adding an enum constant
 * breaks compilation until it gets a code here. YES_ONLINE maps to the hyphenated "yes-online".
 */
internal val CalendarEvent.Decision.rsvpToString
    get() = when (this) {
        CalendarEvent.Decision.YES -> "yes"
        CalendarEvent.Decision.YES_ONLINE -> "yes-online"
        CalendarEvent.Decision.MAYBE -> "maybe"
        CalendarEvent.Decision.UNDECIDED -> "undecided"
        CalendarEvent.Decision.NO -> "no"
    }

/**
 * eventStatusFromString finds a status by matching these codes, so each code must stay unique and
 * unchanged for strings made earlier to map back.
 */
internal val CalendarEvent.SyncStatus.eventStatusToString
    get() = when (this) {
        CalendarEvent.SyncStatus.LOCAL -> "local"
        CalendarEvent.SyncStatus.REMOTE -> "remote"
        CalendarEvent.SyncStatus.UPDATE -> "update"
        CalendarEvent.SyncStatus.SYNC_FAIL -> "sync_fail"
        CalendarEvent.SyncStatus.DELETED -> "deleted"
        CalendarEvent.SyncStatus.DETACHED -> "detached"
        CalendarEvent.SyncStatus.REPLACED_BY_DRAFT -> "replaced_by_draft"
    }

internal val EventAvailability.availabilityToString: String
    get() = when (this) {
        EventAvailability.AVAILABLE -> "available"
        EventAvailability.MAYBE -> "maybe"
        EventAvailability.BUSY -> "busy"
    }

internal val EventType.roleToString: String
    get() = when (this) {
        EventType.USER -> "user"
        EventType.SERVICE -> "service"
        EventType.FEED -> "feed"
        EventType.ABSENCE -> "absence"
        EventType.LEARNING -> "learning"
        EventType.VACATION -> "vacation"
        EventType.ILLNESS -> "illness"
        EventType.TRIP -> "trip"
        EventType.CONFERENCE -> "conference"
        EventType.MATERNITY -> "maternity"
        EventType.TASK -> "task"
    }

internal fun String.eventStatusFromString(): CalendarEvent.SyncStatus {
    // This is a linear, case-sensitive search over every SyncStatus. "detached" gives DETACHED,
    // while "Remote" or any unknown text matches nothing.
    val eventStatus = CalendarEvent.SyncStatus.entries.find { v -> v.eventStatusToString == this }
    // No match falls back to LOCAL instead of throwing.
    if (eventStatus == null) {
        return CalendarEvent.SyncStatus.LOCAL
    }
    return eventStatus
}

/**
 * Attendee lists keep whole ScheduleAttendee objects, and a missing type stays
 * null.
 */
fun ScheduleEvent.toSummary(): CalendarEventUpdate = CalendarEventUpdate(
        id = EventId.fromEvent(this),
        type = type?.value,
        startTs = startTs,
        endTs = endsTs,
        // only repeating events carry an instance start
        instanceStartTs = if (repetition != null) instanceStartTs else null,
        name = name,
        location = location,
        description = description,
        isAllDay = isAllDay,
        availability = availability?.value,
        decision = decision?.value,
        layerId = layerId,
        notifications = notifications,
        organizer = organizer?.email,
        repetition = repetition,
        participantsCanInvite = participantsCanInvite,
        participantsCanEdit = participantsCanEdit,
        visibility = visibility?.value,
        attendees = attendees,
        optionalAttendees = optionalAttendees,
        applyToFuture = applyToFuture,
        // A meeting's link stays; the place's uri takes the field only on an event without one.
        conferenceUrl = conferenceUrl ?: conferenceSettings.locationUri,
        generatesVeltevan = conferenceSettings.generatesVeltevan,
        accessLevel = conferenceSettings.accessLevel?.value,
        moderators = moderators,
        veltevanLink = conferenceSettings.veltevanLink,
        sequence = sequence,
        eventData = eventData,
        attachments = attachments,
        marks = marks,
)
