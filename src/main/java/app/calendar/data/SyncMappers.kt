/*
 * Converts calendar data between stored rows and the models used by the rest of the app. The data
 * covered is events, layers, attachments, meeting rooms, offices, marks and special days, and this
 * file also builds search results. Enum-like columns are kept as raw strings and read back through
 * wrapEnum, which keeps unknown strings instead of failing. Nested users, notifications and marks
 * are stored as JSON text. Created and updated events become draft rows that toRemoteEvent later
 * turns back into domain events. Search results run findAllMatches over each text field and turn
 * the ranges into highlighted substrings.
 */
package app.calendar.data

import app.calendar.importer2.formatBusyStatus
import app.calendar.importer2.parseBusyStatus
import app.calendar3.CalendarAttachment
import app.calendar3.CalendarDay
import app.calendar3.CalendarResource
import app.calendar3.SelectIdsFromTimeRange
import app.calendar6.CalendarMeetingRoomInfo
import app.calendar6.CalendarOffice
import app.calendar.layer.CalendarLayer
import app.calendar.layer.CalendarLayerType
import app.zentarel.ZentaRel
import app.time.period.Instant2
import app.time.period.ZoneId
import calendar.event.Attachment
import calendar.event.CalendarEvent
import calendar.event.CalendarEvent.AccessLevel
import calendar.event.CalendarEvent.Actions
import calendar.event.CalendarEvent.ConferenceSettings
import calendar.event.CalendarEvent.Decision
import calendar.event.CalendarEvent.Marks
import calendar.event.CalendarEvent.Repetition
import calendar.event.CalendarEvent.RepetitionType
import calendar.event.CalendarEvent.SyncStatus
import calendar.event.CalendarEvent.User
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventSignature
import calendar.event.CalendarEventUpdate
import calendar.event.CalendarEventVisibility
import calendar.event.EventAvailability
import calendar.event.EventCreate
import calendar.event.EventId
import calendar.event.EventType
import calendar.event.availabilityToString
import calendar.event.eventStatusFromString
import calendar.event.eventStatusToString
import calendar.event.roleToString
import calendar.event.rsvpToString
import androidx.compose.ui.text.TextRange
import days.DayEntity
import days.DayKind
import quanotor.QuanoTor
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import search.SearchEvent
import search.SearchEventAttachment
import search.SearchEventAttendee
import app.calendar3.CalendarEvent as CalendarEventEntity
import app.calendar3.CalendarLayer as CalendarLayerEntity
import app.calendar3.ZentaRel as ZentaRelEntity
import app.calendar3.CalendarOffice as CalendarOfficeEntity

/**
 * The list position becomes the stored order, so attachments [a, b] are saved with positions 0 and
 * 1 and can be read back in the same order.
 */
internal fun List<Attachment>.toIndexedEntities(
    eventId: Long
): List<CalendarAttachment> = mapIndexed { index, attachment ->
    attachment.toEntity(eventId = eventId, orderIndex = index)
}

/**
 * orderIndex is widened to Long for the position column; the event id links the row to its owning
 * event.
 */
internal fun Attachment.toEntity(eventId: Long, orderIndex: Int): CalendarAttachment =
    CalendarAttachment(
        eventId = eventId,
        position = orderIndex.toLong(),
        fileName = name,
        size = size,
        url = url
    )

/**
 * eventId and position are dropped, so the order of the result is whatever order the caller's rows
 * arrive in.
 */
private fun CalendarAttachment.toModel(): Attachment =
    Attachment(
        name = fileName,
        url = url,
        size = size
    )

/**
 * Ranges must come from findAllMatches on this same fileName, because each one is cut out of
 * fileName. For example "Report.pdf" with query "rep" gives range 0..3 and highlight "Rep",
 * keeping the file's own case.
 */
private fun CalendarAttachment.toSearchAttachment(ranges: List<TextRange>): SearchEventAttachment =
    SearchEventAttachment(
        name = fileName,
        highlights = ranges.map { fileName.substring(it.start, it.end) },
        url = url
    )

/**
 * Builds a layer from its row. type and eventVisibility are matched by enum constant name,
 * ignoring case. Notifications are decoded with the default Json instance, the same one encodeList
 * writes with, and malformed JSON there throws. A null column stays null rather than becoming an
 * empty value.
 */
internal fun CalendarLayerEntity.toRemoteAttachment(): CalendarLayer =
    CalendarLayer(
        id = id,
        name = name,
        color = color,
        type = type?.let { raw -> wrapEnum<CalendarLayerType>(raw) { it.name } },
        remindUndecided = remindUndecided,
        isDefault = isDefault,
        isToggledOn = isToggledOn,
        isOwner = isOwner,
        notifications = notifications?.let { value ->
            Json.decodeFromString<List<CalendarEventNotification>?>(value)
        },
        eventVisibility = eventVisibility?.let { raw -> wrapEnum<CalendarEventVisibility>(raw) { it.name } },
        defaultEventsDurationMinutes = defaultEventsDurationMinutes,
        canAddEvent = canAddEvent,
        affectsAvailability = affectsAvailability,
        busynessStatus = parseBusyStatus(busynessStatus)
    )

/**
 * Inverse of toRemoteAttachment: enum-like values are stored through rawKey and notifications
 * through encodeList. Reading them back therefore depends on wrapEnum matching those stored
 * strings by constant name.
 */
internal fun CalendarLayer.toAttachmentEntity(): CalendarLayerEntity {
    return CalendarLayerEntity(
        id = id,
        name = name,
        color = color,
        type = type?.rawKey,
        remindUndecided = remindUndecided,
        isDefault = isDefault,
        isToggledOn = isToggledOn,
        isOwner = isOwner,
        notifications = notifications?.encodeList(),
        eventVisibility = eventVisibility?.rawKey,
        defaultEventsDurationMinutes = defaultEventsDurationMinutes,
        canAddEvent = canAddEvent,
        affectsAvailability = affectsAvailability,
        busynessStatus = busynessStatus?.formatBusyStatus()
    )
}

/**
 * The arguments are positional, so their order must follow CalendarResource's column order
 * exactly. Swapping two neighbouring values of the same type would still compile but store them in
 * the wrong columns.
 */
internal fun CalendarMeetingRoomInfo.toCalendarEntity(
    position: Int,
    localId: Long
): CalendarResource = CalendarResource(
    localId,
    position.toLong(),
    officeId,
    email,
    name,
    alterName,
    phone,
    video,
    description,
    seats,
    capacity,
    voiceConferencing,
    projector,
    lcdPanel,
    markerBoard,
    desk,
    guestWifi,
    floor,
    active,
    resourceType,
    cityName,
    officeName,
    tzOffset
)

/**
 * Reads the snake_case columns back into the room model; the local id and position columns are not
 * carried over.
 */
internal fun CalendarResource.toRemoteAlarm(): CalendarMeetingRoomInfo =
    CalendarMeetingRoomInfo(
        officeId = officeId,
        name = name,
        alterName = alter_name,
        email = email,
        phone = phone,
        video = video,
        description = description,
        seats = seats,
        capacity = capacity,
        voiceConferencing = voice_conferencing,
        projector = projector,
        lcdPanel = lcd_panel,
        markerBoard = marker_board,
        desk = desk,
        guestWifi = guest_wifi,
        floor = floor,
        active = active,
        resourceType = resource_type,
        cityName = city_name,
        officeName = office_name,
        tzOffset = tz_offset
    )

/**
 * index becomes the first column, keeping the order in which offices were listed.
 */
internal fun CalendarOffice.toAlarmEntity(index: Int): CalendarOfficeEntity =
    CalendarOfficeEntity(
        index.toLong(),
        id,
        name,
        city,
        offset
    )

/**
 * The stored index is dropped; only the office's own fields are returned.
 */
internal fun CalendarOfficeEntity.toRemoteOffice(): CalendarOffice =
    CalendarOffice(
        name = name,
        id = id,
        city = city,
        offset = offset
    )

/**
 * Builds one search hit from an event row, matching the query case-insensitively against name,
 * description, location, attachment file names and attendee names. Each field keeps its own list
 * of highlights.
 */
internal fun CalendarEventEntity.toSearchResult(
    searchQuery: String,
    json: Json,
    attachments: Collection<CalendarAttachment>?
): SearchEvent {
    val eventId = id
    val itemId = externalId.orEmpty()
    val start = Instant2.fromEpochMilliseconds(startTs)
    val end = Instant2.fromEpochMilliseconds(endTs)
    // ZoneId.of throws for an unknown id, so runCatching turns a bad or missing timezone into the
    // system default instead of failing the whole search.
    val zoneId: ZoneId = timezone?.let { runCatching { ZoneId.of(it) }.getOrNull() } ?: ZoneId.currentSystemDefault()
    val rawTitle = name
    // Ranges are taken on the raw text, not the blank-filtered value, so the substring offsets
    // used below line up with the same string; a null field gives an empty list.
    val titleRanges = name?.let { findAllMatches(text = it, query = searchQuery) }.orEmpty()
    val desc = description?.takeIf { it.isNotBlank() }
    val descRanges = description?.let { findAllMatches(text = it, query = searchQuery) }.orEmpty()
    val loc = location?.takeIf { it.isNotBlank() }
    val locRanges = location?.let { findAllMatches(text = it, query = searchQuery) }.orEmpty()
    val repetitionRule = toRecurrenceRule()
    val exceptionDates = parseExceptionDates(json)
    // A row with no all-day flag is shown as a timed event.
    val allDayFlag = all_day ?: false
    val atts = attachments?.map { attachment ->
        attachment.toSearchAttachment(findAllMatches(text = attachment.fileName, query = searchQuery))
    }.orEmpty()
    // A missing attendee count is reported as 0.
    val total = total_attendees_count?.toInt() ?: 0
    // The layer id is exposed as a one-element set of its string form, or an empty set when the
    // row has no layer.
    val layerName = layerId?.let { setOf(it.toString()) } ?: emptySet()
    // The mark is resolved for this row's own instanceStartTs, so two occurrences of one series
    // can return different marks.
    val mark = marks?.let { marksString ->
        decodeMark(marksString, json, Instant2.fromEpochMilliseconds(instanceStartTs))
    }
    // Each range becomes the matching substring of the original field, so highlights keep the
    // source case: name "Team Sync" with query "sync" gives ["Sync"]. Attendees fall back to their
    // email when they have no name, and the same fallback string is used for matching and cutting,
    // so offsets stay valid.
    return SearchEvent(
        eventId = eventId,
        externalEventId = itemId,
        startTs = start,
        endTs = end,
        name = rawTitle,
        nameHighlights = titleRanges.map { rawTitle.orEmpty().substring(it.start, it.end) },
        description = desc,
        descriptionHighlights = descRanges.map { description.orEmpty().substring(it.start, it.end) },
        location = loc,
        locationHighlights = locRanges.map { location.orEmpty().substring(it.start, it.end) },
        timeZone = zoneId,
        repetition = repetitionRule,
        attendees = attendees?.let { decodeUsers(it, json) }.orEmpty().map { user ->
            SearchEventAttendee(user.name ?: user.email, findAllMatches(user.name ?: user.email, searchQuery).map { (user.name ?: user.email).substring(it.start, it.end) })
        },
        totalAttendees = total,
        isAllDay = allDayFlag,
        attachments = atts,
        layers = layerName,
        markId = mark
    )
}

// Picks the mark of this particular instance, falling back to the mark shared by all instances
private fun decodeMark(value: String, json: Json, instanceStart: Instant2): Long? {
    // decodeFromString throws on malformed marks JSON, which then fails the whole search result.
    val decoded = json.decodeFromString<Marks>(value)
    // The per-instance map is looked up by the exact instant; an entry whose id is null also falls
    // through to the default mark.
    decoded.instances?.get(instanceStart)?.id?.let { return it }
    return decoded.default?.id
}

private fun CalendarEventEntity.parseExceptionDates(json: Json): List<Instant2> = emptyList()

/**
 * maxByOrNull orders false before true and keeps the first of equal maxima. Among several drafts
 * the earliest in iteration order wins, and with no drafts the first element is returned.
 */
internal fun Collection<CalendarEventEntity>.selectPrimary(): CalendarEventEntity? {
    if (isEmpty()) return null
    // Prefers a draft (optimistic) copy, otherwise takes the first one
    return maxByOrNull { it.isDraft }
}

/**
 * Passes no attachments, so the resulting event always has an empty attachment list; without
 * resources it also has no meeting rooms.
 */
internal fun CalendarEventEntity.toRemoteEventWithDefaults(
    json: Json,
    resources: Collection<CalendarResource>? = null
): CalendarEvent = toRemoteEvent(resources, null, json)

/**
 * Returns non-overlapping, case-insensitive matches from left to right. For "Banana" with query
 * "an" the result is ranges 1..3 and 3..5.
 */
private fun findAllMatches(text: String, query: String): List<TextRange> {
    val results = ArrayList<TextRange>()

    // An empty query would match at the same position forever
    if (query.isEmpty()) return results

    // Scanning starts at the beginning and only moves forward, so the ranges come out sorted by
    // start.
    var startIndex = 0

    while (startIndex < text.length) {
        // Search for the next match, ignoring case
        val index = text.indexOf(query, startIndex = startIndex, ignoreCase = true)

        // If no more matches, stop searching
        if (index == -1) break

        // Calculate end of the match
        val endIndex = index + query.length

        // Add to list
        results.add(TextRange(index, endIndex))

        // Move search start to the end of the current match
        // to avoid finding the same match again (e.g. "aaaa" searching "aa")
        startIndex = endIndex
    }

    // An empty list means no match; callers turn every range straight into a substring of the same
    // text.
    return results
}

/**
 * Turns a stored row into the domain event, together with its meeting rooms and attachments. Null
 * user lists become empty lists, while null enum-like and nested fields stay null.
 */
internal fun CalendarEventEntity.toRemoteEvent(
    resources: Collection<CalendarResource>?,
    attachments: Collection<CalendarAttachment>?,
    json: Json
): CalendarEvent {
    // type, availability, visibility and access level are matched by constant name; decision and
    // repetition type are matched by apiName.
    val eventType = type?.let { raw -> wrapEnum<EventType>(raw) { it.name } }
    // Users are decoded with the injected json, whereas notifications use the default Json, the
    // same instance encodeList writes with.
    val organizerUser = organizer?.let { decodeUser(it, json) }
    val creatorUser = creator?.let { decodeUser(it, json) }
    val notificationList = notifications?.let { encoded ->
        Json.decodeFromString<List<CalendarEventNotification>?>(encoded)
    }
    val attendeeList = attendees?.let { decodeUsers(it, json) } ?: emptyList()
    val optionalAttendeeList = optional_attendees?.let { decodeUsers(it, json) } ?: emptyList()
    // Meeting rooms keep the order of the given resources collection.
    val meetingRooms = resources?.map { it.toRemoteAlarm() }?.toList() ?: emptyList()
    val repetition = toRecurrenceRule()
    val decisionValue = decision?.let { raw -> wrapEnum<Decision>(raw) { it.apiName } }
    val availabilityValue = availability?.let { raw -> wrapEnum<EventAvailability>(raw) { it.name } }
    val actions = Actions(
        accept = actions_accept,
        reject = actions_reject,
        delete = actions_delete,
        attach = actions_attach,
        detach = actions_detach,
        edit = actions_edit,
        invite = actions_invite,
        move = actions_move,
        changeOrganizer = actions_change_organizer
    )
    // A row with no stored sync status is treated as LOCAL.
    val status = syncStatus?.let { it.eventStatusFromString() }
        ?: SyncStatus.LOCAL
    val visibilityValue = visibility?.let { raw -> wrapEnum<CalendarEventVisibility>(raw) { it.name } }
    // The data_ columns are grouped into one settings object; a stored access level is matched by
    // constant name.
    val conferenceSettings = ConferenceSettings(
        locationUri = data_location_uri,
        hasVeltevanLink = data_has_veltevan_link,
        generatesVeltevan = data_generates_veltevan,
        accessLevel = data_access_level?.let { raw -> wrapEnum<AccessLevel>(raw) { it.name } },
        veltevanLink = data_veltevan_link,
        isBroadcast = data_veltevan_is_broadcast
    )
    val moderatorList = moderators?.let { decodeUsers(it, json) } ?: emptyList()
    val attachmentList = attachments?.map { it.toModel() } ?: emptyList()
    // Marks are decoded whole here, unlike search, which picks a single mark id per instance.
    val decodedMarks = marks?.let { marksString ->
        json.decodeFromString<Marks?>(marksString)
    }
    // The constructor is positional, so this argument order must follow CalendarEvent's parameter
    // order.
    return CalendarEvent(
        id,
        isDraft,
        externalId,
        eventType,
        sequence.toInt(),
        name,
        description,
        location,
        descriptionHtml,
        locationHtml,
        timezone,
        Instant2.fromEpochMilliseconds(startTs),
        Instant2.fromEpochMilliseconds(endTs),
        Instant2.fromEpochMilliseconds(instanceStartTs),
        // A series' row is one occurrence of it: its recurrence id is the start it keeps as instanceStartTs.
        Instant2.fromEpochMilliseconds(instanceStartTs).takeIf { repetition != null },
        organizerUser,
        creatorUser,
        notificationList,
        attendeeList,
        optionalAttendeeList,
        meetingRooms,
        participants_can_invite,
        participants_can_edit,
        repetition,
        decisionValue,
        availabilityValue,
        layerId,
        organizerLetToEditAnyMeeting,
        actions,
        conferenceUrl,
        status,
        applyToFuture,
        all_day,
        recurrence,
        visibilityValue,
        conferenceSettings,
        event_data,
        moderatorList,
        attachmentList,
        total_attendees_count,
        total_optional_attendees_count,
        decodedMarks,
        is_done
    )
}

/**
 * Inverse of toRemoteEvent. Repetition is split into its type, each, due date and weekly days
 * columns. Enum-like values are stored through rawKey and nested users and marks as JSON with the
 * injected json.
 */
internal fun CalendarEvent.toEvent(json: Json): CalendarEventEntity {
    val repetitionValue = repetition
    // The arguments are positional and must follow the entity's column order; toEventFromDto
    // writes the same order.
    return CalendarEventEntity(
        id,
        startMillis,
        isDraft,
        layerId,
        externalId,
        type?.rawKey,
        sequence.toLong(),
        name,
        description,
        location,
        descriptionHTML,
        locationHTML,
        timezone,
        startTs.toEpochMilliseconds(),
        endsTs.toEpochMilliseconds(),
        organizer?.let { it.encodeUser(json) },
        creator?.let { it.encodeUser(json) },
        notifications?.encodeList(),
        participantsCanInvite,
        participantsCanEdit,
        repetitionValue?.type?.rawKey,
        repetitionValue?.each,
        repetitionValue?.dueDate?.toEpochMilliseconds(),
        repetitionValue?.days,
        decision?.rawKey,
        availability?.rawKey,
        organizerLetToEditAnyMeeting,
        actions.accept,
        actions.reject,
        actions.delete,
        actions.attach,
        actions.detach,
        actions.edit,
        actions.invite,
        actions.move,
        actions.changeOrganizer,
        conferenceUrl,
        syncStatus.eventStatusToString,
        applyToFuture,
        isAllDay,
        instanceStartTs.toEpochMilliseconds(),
        visibility?.rawKey,
        isRecurrence,
        conferenceSettings.locationUri,
        conferenceSettings.hasVeltevanLink,
        conferenceSettings.generatesVeltevan,
        conferenceSettings.isBroadcast,
        conferenceSettings.accessLevel?.rawKey,
        conferenceSettings.veltevanLink,
        eventData,
        attendees.encodeUsers(json),
        optionalAttendees.encodeUsers(json),
        moderators.encodeUsers(json),
        totalAttendeesCount,
        totalOptionalAttendeesCount,
        marks?.encodeGroup(json),
        isDone
    )
}

/**
 * Event being created -> local draft entity that is not yet synced.
 */
internal fun EventCreate.toEventFromDto(json: Json): CalendarEventEntity {
    // The repetition is kept only when its type is a known value
    val knownRepetition = if (repetition?.type?.value != null) repetition else null
    // The organizer is stored as a user holding only its email.
    val organizerUser = organizerEmail?.let { User(email = it) }
    // Permission flags come from EventCreate.getDefaults(), because a new event has no
    // server-provided actions yet; changeOrganizer is left null.
    val defaultActions = EventCreate.getDefaults()
    // Builds a draft row with status LOCAL. Decision is fixed to "YES" and the HTML fields start
    // as null. startMillis, sequence and instanceStartTs get -1. Visibility is stored as its
    // lowercase name, and attendee totals come from the list sizes.
    return CalendarEventEntity(
        id.realId,
        -1L,
        true,
        layerId,
        id.externalId,
        type.roleToString,
        -1L,
        name,
        description,
        location,
        null,
        null,
        timezone,
        startTs.toEpochMilliseconds(),
        endTs.toEpochMilliseconds(),
        organizerUser?.let { it.encodeUser(json) },
        null,
        notifications?.encodeList(),
        participantsCanInvite,
        participantsCanEdit,
        knownRepetition?.type?.value?.apiName,
        knownRepetition?.each,
        knownRepetition?.dueDate?.toEpochMilliseconds(),
        knownRepetition?.days,
        "YES",
        availability?.name,
        null,
        defaultActions.accept,
        defaultActions.reject,
        defaultActions.delete,
        defaultActions.attach,
        defaultActions.detach,
        defaultActions.edit,
        defaultActions.invite,
        defaultActions.move,
        null,
        conferenceUrl,
        SyncStatus.LOCAL.eventStatusToString,
        false,
        isAllDay,
        -1L,
        visibility?.name?.lowercase(),
        false,
        locationUri,
        null,
        generatesVeltevan,
        isVeltevanBroadcast,
        accessLevel?.name,
        null,
        eventData,
        attendees?.let { it.encodeUsers(json) },
        optionalAttendees?.let { it.encodeUsers(json) },
        moderators?.let { it.encodeUsers(json) },
        attendees?.size?.toLong(),
        optionalAttendees?.size?.toLong(),
        marks?.encodeGroup(json),
        isDone
    )
}

/**
 * Applies the changed fields of an update on top of the stored event; the result is a draft.
 */
internal fun CalendarEventUpdate.applyTo(
    event: CalendarEventEntity,
    syncStatus: SyncStatus?,
    applyToFuture: Boolean?,
    json: Json
): CalendarEventEntity {
    // Each field takes the update's value when non-null and otherwise keeps the stored column, so
    // null in the update means unchanged. For example, an update carrying only a name changes the
    // name and marks the row as a draft. The repetition is rebuilt from the stored columns when
    // the update has none, then split back into them.
    val repetitionValue = repetition ?: event.toRecurrenceRule()
    // The organizer is rebuilt from just an email, taken from the update or decoded from the
    // stored organizer, so the stored organizer's other fields are replaced. With neither email,
    // the organizer column becomes null.
    val organizerEmail = organizer
        ?: event.organizer?.let { decodeUser(it, json)?.email }
    val organizerUser = organizerEmail?.let { User(email = it) }
    val attendeesValue = attendees?.let { it.encodeUsers(json) } ?: event.attendees
    val optionalAttendeesValue = optionalAttendees?.let { it.encodeUsers(json) }
        ?: event.optional_attendees
    val typeValue = type?.let { it.roleToString } ?: event.type
    val start = startTs?.toEpochMilliseconds() ?: event.startTs
    val end = endTs?.toEpochMilliseconds() ?: event.endTs
    val nameValue = name ?: event.name
    val locationValue = location ?: event.location
    val descriptionValue = description ?: event.description
    val allDay = isAllDay ?: event.all_day
    val availabilityValue = availability?.let { it.availabilityToString }
        ?: event.availability
    val decisionValue = decision?.let { it.rsvpToString } ?: event.decision
    val layer = layerId ?: event.layerId
    val notificationsValue = notifications?.encodeList() ?: event.notifications
    val organizerValue = organizerUser?.let { it.encodeUser(json) }
    val conferenceUrlValue = conferenceUrl ?: event.conferenceUrl
    // Unlike the other fields, sync status and applyToFuture come from the parameters even when
    // null. A null status clears the column, and toRemoteEvent then reads it as LOCAL.
    val syncStatusValue = syncStatus?.let { it.eventStatusToString }
    // Visibility is written as a lowercase name, the same form toEventFromDto uses.
    val visibilityValue = visibility?.name?.lowercase() ?: event.visibility
    val locationUriValue = locationUri ?: event.data_location_uri
    val generatesVeltevanValue = generatesVeltevan ?: event.data_generates_veltevan
    val accessLevelValue = accessLevel?.name ?: event.data_access_level
    val moderatorsValue = moderators?.let { it.encodeUsers(json) } ?: event.moderators
    val canInvite = participantsCanInvite ?: event.participants_can_invite
    val canEdit = participantsCanEdit ?: event.participants_can_edit
    val marksValue = marks?.encodeGroup(json) ?: event.marks
    return event.copy(
        isDraft = true,
        layerId = layer,
        type = typeValue,
        name = nameValue,
        description = descriptionValue,
        location = locationValue,
        startTs = start,
        endTs = end,
        organizer = organizerValue,
        notifications = notificationsValue,
        participants_can_invite = canInvite,
        participants_can_edit = canEdit,
        repetition_type = repetitionValue?.type?.value?.apiName,
        repetition_each = repetitionValue?.each,
        repetition_due_date = repetitionValue?.dueDate?.toEpochMilliseconds(),
        repetition_weekly_days = repetitionValue?.days,
        decision = decisionValue,
        availability = availabilityValue,
        conferenceUrl = conferenceUrlValue,
        syncStatus = syncStatusValue,
        applyToFuture = applyToFuture,
        all_day = allDay,
        visibility = visibilityValue,
        data_location_uri = locationUriValue,
        data_generates_veltevan = generatesVeltevanValue,
        data_access_level = accessLevelValue,
        attendees = attendeesValue,
        optional_attendees = optionalAttendeesValue,
        moderators = moderatorsValue,
        marks = marksValue,
        is_done = isDone ?: event.is_done
    )
}

/**
 * Builds the key as real id, separator, instance start; real id 42 with instance start 1000 gives
 * "42,1000".
 */
internal fun EventId.keyOf(): String = formatPair(realId, instanceStartTsOrDefault())

/**
 * displayOrder is widened from Int to Long for storage.
 */
internal fun ZentaRel.toReminderEntity(): ZentaRelEntity =
    ZentaRelEntity(
        id = id,
        name = name,
        color = color,
        isDefault = isDefault,
        displayOrder = displayOrder?.toLong()
    )

/**
 * Long.toInt keeps only the low 32 bits, so only stored orders that fit in Int read back
 * unchanged.
 */
internal fun ZentaRelEntity.toRemoteMark(): ZentaRel =
    ZentaRel(
        id = id,
        name = name,
        color = color,
        isDefault = isDefault,
        displayOrder = displayOrder?.toInt()
    )

/**
 * The version is stored as the first column next to the day's own fields.
 */
internal fun DayEntity.toEntity(version: Long): CalendarDay =
    CalendarDay(
        version,
        date,
        geoId,
        type?.rawKey,
        transferDate,
        name
    )

/**
 * The stored version is dropped; the day type is matched by constant name.
 */
internal fun CalendarDay.toRemoteFolder(): DayEntity =
    DayEntity(
        date = date,
        geoId = geo_id,
        type = type?.let { raw -> wrapEnum<DayKind>(raw) { it.name } },
        transferDate = transfer_date,
        name = name
    )

/**
 * A row with no stored sync status is treated as REMOTE here.
 */
internal fun SelectIdsFromTimeRange.toRemoteCalendar(): CalendarEventSignature =
    CalendarEventSignature(
        realId = id,
        instanceStartTsAsId = instanceStartTsAsId,
        externalId = externalId,
        syncStatus = syncStatus?.let { status ->
            status.eventStatusFromString()
        } ?: SyncStatus.REMOTE,
        isAllDay = all_day,
        startTs = startTs,
        endTs = endTs,
        sequence = sequence
    )

/**
 * Returns null only when no repetition type is stored. An unrecognised type still yields a
 * Repetition, holding the raw string as an undefined value matched by apiName.
 */
internal fun CalendarEventEntity.toRecurrenceRule(): Repetition? {
    if (repetition_type == null) return null
    val ruleValue = repetition_type?.let { raw -> wrapEnum<RepetitionType>(raw) { it.apiName } }
    val each = repetition_each
    return Repetition(
        type = ruleValue,
        each = each,
        dueDate = repetition_due_date?.let { Instant2.fromEpochMilliseconds(it) },
        days = repetition_weekly_days
    )
}

/**
 * Uses the default Json, the same instance the layer and event readers decode notifications with.
 */
internal fun List<CalendarEventNotification>.encodeList(): String =
    Json.encodeToString<List<CalendarEventNotification>>(this)

// Matches a stored raw value against the enum constants, ignoring case; unmatched values are kept as unknown
private inline fun <reified T : Enum<T>> wrapEnum(raw: String, key: (T) -> String): QuanoTor<T> {
    // The first constant whose key equals raw ignoring case wins, so a constant whose key differs
    // from an earlier one only by case can never be chosen. The raw string is kept in both
    // branches.
    val match = enumValues<T>().firstOrNull { key(it).equals(raw, ignoreCase = true) }
    return if (match == null) QuanoTor.Undefined(raw) else QuanoTor.Value(match, raw)
}

/**
 * Separates the real id from the instance start in event keys.
 */
private const val KEY_SEPARATOR = ","

/**
 * Both parts are Longs, which never contain the separator, so a key can be split back
 * unambiguously; a negative value only adds a minus sign.
 */
private fun formatPair(first: Long, second: Long): String = "$first$KEY_SEPARATOR$second"
