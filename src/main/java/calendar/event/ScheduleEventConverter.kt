package calendar.event

/**
 * Throws IllegalArgumentException when externalId is null or any resources are present, with the
 * messages given.
 */
internal fun ScheduleEvent.toModel(): EventCreate {
    require(externalId != null) {
        "should be not null"
    }
    require(resources.isEmpty()) {
        "not implemented"
    }
    // A missing type becomes EventType.USER, and attendee, optional attendee and moderator lists
    // are reduced to emails. Attachments are sent as eventData.
    return EventCreate(
            eventId = EventId.createPlain(eventId = id, externalId = externalId),
            calendarEventType = type?.value ?: EventType.USER,
            startTs = startTs,
            endsTs = endsTs,
            name = name,
            location = location,
            description = description,
            isAllDay = isAllDay,
            timezone = timezone,
            showAs = availability?.value,
            decision = decision?.value,
            layerId = layerId,
            notifications = notifications,
            attendees = attendees.map(ScheduleAttendee::email),
            optionalAttendees = optionalAttendees.map(ScheduleAttendee::email),
            organizer = organizer?.email,
            repetition = repetition,
            participantsCanInvite = participantsCanInvite,
            participantsCanEdit = participantsCanEdit,
            visibility = visibility?.value,
            conferenceUrl = conferenceSettings.url,
            generatesVeltevan = conferenceSettings.generatesVeltevan,
            veltevanBroadcast = conferenceSettings.isVeltevanBroadcast,
            conferenceAccessLevel = conferenceSettings.accessLevel?.value,
            conferenceModerators = moderators.map(ScheduleAttendee::email),
            eventData = attachments,
            marks = marks,
    )
}

internal val ScheduleEvent.Decision.rsvpToString
    get() = when (this) {
        ScheduleEvent.Decision.YES -> "yes"
        ScheduleEvent.Decision.YES_ONLINE -> "yes-online"
        ScheduleEvent.Decision.MAYBE -> "maybe"
        ScheduleEvent.Decision.UNDECIDED -> "undecided"
        ScheduleEvent.Decision.NO -> "no"
    }

/**
 * eventStatusFromString matches against these strings, so each must stay unique; changing one
 * stops older stored values from parsing.
 */
internal val ScheduleEvent.SyncStatus.eventStatusToString
    get() = when (this) {
        ScheduleEvent.SyncStatus.LOCAL -> "local"
        ScheduleEvent.SyncStatus.REMOTE -> "remote"
        ScheduleEvent.SyncStatus.UPDATE -> "update"
        ScheduleEvent.SyncStatus.SYNC_FAIL -> "sync_fail"
        ScheduleEvent.SyncStatus.DELETED -> "deleted"
        ScheduleEvent.SyncStatus.DETACHED -> "detached"
        ScheduleEvent.SyncStatus.REPLACED_BY_DRAFT -> "replaced_by_draft"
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

/**
 * Matching is exact, so any unknown or differently cased string, e.g. "Remote", falls back to
 * LOCAL instead of throwing.
 */
internal fun String.eventStatusFromString(): ScheduleEvent.SyncStatus {
    val eventStatus = ScheduleEvent.SyncStatus.entries.find { v -> v.eventStatusToString == this }
    if (eventStatus == null) {
        return ScheduleEvent.SyncStatus.LOCAL
    }
    return eventStatus
}

/**
 * Field names shift here: sequence becomes version, eventData becomes metaData and attachments
 * becomes eventData. Attendee lists keep whole ScheduleAttendee objects, and a missing type stays
 * null.
 */
fun ScheduleEvent.toSummary(): CalendarEventUpdate = CalendarEventUpdate(
        eventId = EventId.fromEvent(this),
        type = type?.value,
        startTs = startTs,
        endsTs = endsTs,
        // only repeating events carry an instance start
        instanceStartTs = if (repetition != null) instanceStartTs else null,
        name = name,
        location = location,
        description = description,
        isAllDay = isAllDay,
        showAs = availability?.value,
        decision = decision?.value,
        layerId = layerId,
        notifications = notifications,
        organizer = organizer?.email,
        repetition = repetition,
        participantsCanInvite = participantsCanInvite,
        participantsCanEdit = participantsCanEdit,
        privacyType = visibility?.value,
        attendees = attendees,
        optionalAttendees = optionalAttendees,
        applyToFuture = applyToFuture,
        conferenceUrl = conferenceSettings.url,
        generatesVeltevan = conferenceSettings.generatesVeltevan,
        conferenceAccessLevel = conferenceSettings.accessLevel?.value,
        conferenceModerators = moderators,
        conferenceModuleUri = conferenceSettings.veltevanLink,
        version = sequence,
        metaData = eventData,
        eventData = attachments,
        marks = marks,
)
