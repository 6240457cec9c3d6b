package app.calendar.data

import app.calendar.busy.BusyPolicyConverter
import app.calendar3.CalendarAttachment
import app.calendar3.CalendarDay
import app.calendar3.CalendarResource
import app.calendar3.SelectIdsFromTimeRange
import app.calendar6.CalendarMeetingRoomInfo
import app.calendar6.CalendarOffice
import app.calendarlayer.CalendarLayer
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
import calendar.event.ScheduleEventConverter
import calendar.ranges.TextRange
import days.DayEntity
import days.DayKind
import quanotor.QuanoTor
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import search.SearchEvent
import search.SearchEventAttachment
import app.calendar3.CalendarEvent as CalendarEventEntity
import app.calendar3.CalendarLayer as CalendarLayerEntity
import app.calendar3.ZentaRel as ZentaRelEntity
import app.calendar3.CalendarOffice as CalendarOfficeEntity

/**
 * The list position becomes orderIndex, so attachments keep their order when read back; the first
 * has index 0.
 */
internal fun List<Attachment>.toIndexedEntities(
    eventId: Long
): List<CalendarAttachment> = mapIndexed { index, attachment ->
    attachment.toEntity(eventId = eventId, orderIndex = index)
}

internal fun Attachment.toEntity(eventId: Long, orderIndex: Int): CalendarAttachment =
    CalendarAttachment(
        eventId = eventId,
        orderIndex = orderIndex,
        fileName = fileName,
        size = size,
        url = link
    )

private fun CalendarAttachment.toModel(): Attachment =
    Attachment(
        fileName = fileName,
        link = url,
        size = size
    )

private fun CalendarAttachment.toSearchAttachment(ranges: List<TextRange>): SearchEventAttachment =
    SearchEventAttachment(
        name = fileName,
        linkRanges = ranges,
        link = url
    )

/**
 * Unknown enum strings are kept as raw values rather than dropped, so writing this layer back
 * stores the same string.
 */
internal fun CalendarLayerEntity.toRemoteAttachment(): CalendarLayer =
    CalendarLayer(
        id = id,
        name = name,
        color = color,
        type = type?.let { raw -> wrapEnum<CalendarLayerType>(raw) { it.name } },
        remindUndecidedEvents = remindUndecided,
        isDefault = isDefault,
        isToggledOn = isToggledOn,
        isOwner = isOwner,
        notifications = notifications?.let { value ->
            Json.decodeFromString<List<CalendarEventNotification>?>(value)
        },
        eventVisibility = eventVisibility?.let { raw -> wrapEnum<CalendarEventVisibility>(raw) { it.name } },
        defaultDuration = defaultEventsDurationMinutes,
        canAddEvent = canAddEvent,
        affectsBusyStatus = affectsAvailability,
        busyPolicy = busynessStatus?.let { BusyPolicyConverter.parse(it) }
    )

/**
 * Enum fields are stored through raw, so values this build does not know survive a read-write
 * round trip.
 */
internal fun CalendarLayer.toAttachmentEntity(): CalendarLayerEntity {
    return CalendarLayerEntity(
        id = id,
        name = name,
        color = color,
        type = type?.raw,
        remindUndecided = remindUndecidedEvents,
        isDefault = isDefault,
        isToggledOn = isToggledOn,
        isOwner = isOwner,
        notifications = notifications?.encodeList(),
        eventVisibility = eventVisibility?.raw,
        defaultEventsDurationMinutes = defaultDuration,
        canAddEvent = canAddEvent,
        affectsAvailability = affectsBusyStatus,
        busynessStatus = busyPolicy?.let { BusyPolicyConverter.format(it) }
    )
}

/**
 * Arguments are positional and must follow the CalendarResource constructor order exactly;
 * position is widened to Long.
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
    timeZone,
    displayName,
    roomNumber,
    capacity,
    wifi,
    priority,
    mapId,
    marketBoard,
    drawingBoard,
    lcdPanel,
    floor,
    accessible,
    region,
    description,
    officeName,
    seats
)

/**
 * localId and position are not carried back to the model.
 */
internal fun CalendarResource.toRemoteAlarm(): CalendarMeetingRoomInfo =
    CalendarMeetingRoomInfo(
        officeId = officeId,
        name = name,
        alterName = alterName,
        email = email,
        phone = phone,
        timeZone = timeZone,
        displayName = displayName,
        roomNumber = roomNumber,
        capacity = capacity,
        wifi = wifi,
        priority = priority,
        mapId = mapId,
        marketBoard = marketBoard,
        drawingBoard = drawingBoard,
        lcdPanel = lcdPanel,
        floor = floor,
        accessible = accessible,
        region = region,
        description = description,
        officeName = officeName,
        seats = seats
    )

/**
 * Positional: the list index comes first, ahead of the office id.
 */
internal fun CalendarOffice.toAlarmEntity(index: Int): CalendarOfficeEntity =
    CalendarOfficeEntity(
        index,
        id,
        name,
        city,
        timezoneOffset
    )

internal fun CalendarOfficeEntity.toRemoteOffice(): CalendarOffice =
    CalendarOffice(
        name = name,
        id = id,
        city = city,
        timezoneOffset = timezoneOffset
    )

internal fun CalendarEventEntity.toSearchResult(
    searchQuery: String,
    json: Json,
    attachments: Collection<CalendarAttachment>?
): SearchEvent {
    val eventId = id
    val itemId = externalId.orEmpty()
    val start = Instant2.fromEpochMillis(startTs)
    val end = Instant2.fromEpochMillis(endTs)
    // A missing or unparseable zone id falls back to the device zone instead of failing.
    val zoneId: ZoneId = timeZone?.let { ZoneId.parseOrNull(it) } ?: ZoneId.systemDefault()
    val rawTitle = name
    val titleRanges = name?.let { findAllMatches(text = it, query = searchQuery) }.orEmpty()
    // Blank text is shown as absent, but its match ranges are still computed from the raw text.
    val desc = description?.takeIf { it.isNotBlank() }
    val descRanges = description?.let { findAllMatches(text = it, query = searchQuery) }.orEmpty()
    val loc = location?.takeIf { it.isNotBlank() }
    val locRanges = location?.let { findAllMatches(text = it, query = searchQuery) }.orEmpty()
    val repetitionRule = toRecurrenceRule()
    val exceptionDates = parseExceptionDates(json)
    val allDayFlag = isAllDay ?: false
    val atts = attachments?.map { attachment ->
        attachment.toSearchAttachment(findAllMatches(text = attachment.fileName, query = searchQuery))
    }.orEmpty()
    // A missing attendee count is shown as zero.
    val total = totalAttendees?.toInt() ?: 0
    // The set holds at most one layer id.
    val layerName = layerId?.let { setOf(it) } ?: emptySet()
    // Marks are looked up by this row's instance start, so each occurrence of a repeating event
    // can show its own mark.
    val mark = marks?.let { marksString ->
        decodeMark(marksString, json, Instant2.fromEpochMillis(instanceStartTs))
    }
    return SearchEvent(
        eventId = eventId,
        itemId = itemId,
        startTs = start,
        endTs = end,
        title = rawTitle,
        titleRanges = titleRanges,
        description = desc,
        descriptionRanges = descRanges,
        location = loc,
        locationRanges = locRanges,
        timeZone = zoneId,
        repetitionRule = repetitionRule,
        exdate = exceptionDates,
        totalEventAttendees = total,
        isAllDay = allDayFlag,
        attachments = atts,
        layerIds = layerName,
        marks = mark
    )
}

// Picks the mark of this particular instance, falling back to the mark shared by all instances
private fun decodeMark(value: String, json: Json, instanceStart: Instant2): Long? {
    // An instance entry whose markId is null also falls through to the common mark; it does not
    // hide it.
    val decoded = json.decodeFromString<Marks>(value)
    decoded.instances?.get(instanceStart)?.markId?.let { return it }
    return decoded.common?.markId
}

private fun CalendarEventEntity.parseExceptionDates(json: Json): List<Instant2> = emptyList()

/**
 * maxByOrNull keeps the first element with the largest key, and true sorts above false, so the
 * earliest draft in iteration order wins, else the first element.
 */
internal fun Collection<CalendarEventEntity>.selectPrimary(): CalendarEventEntity? {
    if (isEmpty()) return null
    // Prefers a draft (optimistic) copy, otherwise takes the first one
    return maxByOrNull { it.isDraft }
}

/**
 * Attachments are passed as null, so the result always has an empty attachment list.
 */
internal fun CalendarEventEntity.toRemoteEventWithDefaults(
    json: Json,
    resources: Collection<CalendarResource>? = null
): CalendarEvent = toRemoteEvent(resources, null, json)

/**
 * Finds non-overlapping, case-insensitive matches; end offsets are exclusive. For "aaaa" and "aa"
 * this gives (0,2) and (2,4); for "Team meeting" and "MEET" it gives (5,9).
 */
private fun findAllMatches(text: String, query: String): List<TextRange> {
    val results = ArrayList<TextRange>()

    // An empty query would match at the same position forever
    if (query.isEmpty()) return results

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

    return results
}

internal fun CalendarEventEntity.toRemoteEvent(
    resources: Collection<CalendarResource>?,
    attachments: Collection<CalendarAttachment>?,
    json: Json
): CalendarEvent {
    val eventType = type?.let { raw -> wrapEnum<EventType>(raw) { it.name } }
    val organizerUser = organizer?.let { UserJsonMapper.decodeUser(it, json) }
    val creatorUser = creator?.let { UserJsonMapper.decodeUser(it, json) }
    // The notifications column is decoded with the default Json instance, the same one encodeList
    // writes with, not the passed json.
    val notificationList = notifications?.let { encoded ->
        Json.decodeFromString<List<CalendarEventNotification>?>(encoded)
    }
    val attendeeList = attendees?.let { UserJsonMapper.decodeUsers(it, json) } ?: emptyList()
    val optionalAttendeeList = optionalAttendees?.let { UserJsonMapper.decodeUsers(it, json) } ?: emptyList()
    val meetingRooms = resources?.map { it.toRemoteAlarm() }?.toList() ?: emptyList()
    val repetition = toRecurrenceRule()
    // Decision is matched on its value, not its name, so stored strings such as the "YES" written
    // for new events must use that spelling.
    val decisionValue = decision?.let { raw -> wrapEnum<Decision>(raw) { it.value } }
    val availabilityValue = availability?.let { raw -> wrapEnum<EventAvailability>(raw) { it.name } }
    val actions = Actions(
        accept = actionAccept,
        reject = actionReject,
        delete = actionDelete,
        attach = actionAttach,
        detach = actionDetach,
        edit = actionEdit,
        invite = actionInvite,
        move = actionMove,
        changeOrganizer = actionChangeOrganizer
    )
    // A missing sync status is read as LOCAL here, while row signatures treat the same case as
    // REMOTE.
    val status = syncStatus?.let { ScheduleEventConverter.eventStatusFromString(it) }
        ?: SyncStatus.LOCAL
    val visibilityValue = visibility?.let { raw -> wrapEnum<CalendarEventVisibility>(raw) { it.name } }
    val conferenceSettings = ConferenceSettings(
        locationUrl = locationUri,
        hasVeltevanLink = hasVeltevanLink,
        generatesVeltevan = generatesVeltevan,
        accessLevel = accessLevel?.let { raw -> wrapEnum<AccessLevel>(raw) { it.name } },
        veltevanUrl = veltevanLink,
        isBroadcast = isBroadcast
    )
    val moderatorList = moderators?.let { UserJsonMapper.decodeUsers(it, json) } ?: emptyList()
    val attachmentList = attachments?.map { it.toModel() } ?: emptyList()
    val decodedMarks = marks?.let { marksString ->
        json.decodeFromString<Marks?>(marksString)
    }
    // Arguments are positional and must follow the CalendarEvent constructor order exactly.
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
        timeZone,
        Instant2.fromEpochMillis(startTs),
        Instant2.fromEpochMillis(endTs),
        Instant2.fromEpochMillis(instanceStartTs),
        null,
        organizerUser,
        creatorUser,
        notificationList,
        attendeeList,
        optionalAttendeeList,
        meetingRooms,
        participantsCanInvite,
        participantsCanEdit,
        repetition,
        decisionValue,
        availabilityValue,
        layerId,
        organizerLetToEditAnyMeeting,
        actions,
        conferenceUrl,
        status,
        applyToFuture,
        isAllDay,
        isRecurrence,
        visibilityValue,
        conferenceSettings,
        eventData,
        moderatorList,
        attachmentList,
        totalAttendees,
        totalOptionalAttendees,
        decodedMarks,
        isDone
    )
}

/**
 * Positional arguments must follow the CalendarEventEntity column order; attendee lists are always
 * encoded, even when empty.
 */
internal fun CalendarEvent.toEvent(json: Json): CalendarEventEntity {
    val repetitionValue = repetition
    return CalendarEventEntity(
        id,
        instanceStartTsAsId,
        isDraft,
        layerId,
        externalId,
        type?.raw,
        sequence.toLong(),
        name,
        description,
        location,
        descriptionHTML,
        locationHTML,
        timezone,
        startTs.toEpochMillis(),
        endsTs.toEpochMillis(),
        organizer?.let { UserJsonMapper.encodeUser(it, json) },
        creator?.let { UserJsonMapper.encodeUser(it, json) },
        notifications?.encodeList(),
        participantsCanInvite,
        participantsCanEdit,
        repetitionValue?.type?.raw,
        repetitionValue?.each,
        repetitionValue?.dueDate?.toEpochMillis(),
        repetitionValue?.days,
        decision?.raw,
        availability?.raw,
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
        ScheduleEventConverter.eventStatusToString(syncStatus),
        applyToFuture,
        isAllDay,
        instanceStartTs.toEpochMillis(),
        visibility?.raw,
        isRecurrence,
        conferenceSettings.locationUrl,
        conferenceSettings.hasVeltevanLink,
        conferenceSettings.generatesVeltevan,
        conferenceSettings.isBroadcast,
        conferenceSettings.accessLevel?.raw,
        conferenceSettings.veltevanUrl,
        eventData,
        UserJsonMapper.encodeUsers(attendees, json),
        UserJsonMapper.encodeUsers(optionalAttendees, json),
        UserJsonMapper.encodeUsers(moderators, json),
        totalAttendees,
        totalOptionalAttendees,
        marks?.let { UserJsonMapper.encodeMarks(it, json) },
        isDone
    )
}

/**
 * Event being created -> local draft entity that is not yet synced.
 */
internal fun EventCreate.toEventFromDto(json: Json): CalendarEventEntity {
    // The repetition is kept only when its type is a known value
    val knownRepetition = if (repetition?.type?.value != null) repetition else null
    // Only the email of the organizer is known at creation time.
    val organizerUser = organizer?.let { User(email = it) }
    val defaultActions = EventCreate.defaultActions
    // Positional arguments. -1 marks the instance start id, the sequence and the instance start as
    // not yet assigned, and the row starts as a LOCAL draft.
    return CalendarEventEntity(
        id.realId,
        -1L,
        true,
        layerId,
        id.externalId,
        ScheduleEventConverter.eventTypeToString(type),
        -1L,
        name,
        description,
        location,
        null,
        null,
        timezone,
        startTs.toEpochMillis(),
        endTs.toEpochMillis(),
        organizerUser?.let { UserJsonMapper.encodeUser(it, json) },
        null,
        notifications?.encodeList(),
        participantsCanInvite,
        participantsCanEdit,
        knownRepetition?.type?.value?.value,
        knownRepetition?.each,
        knownRepetition?.dueDate?.toEpochMillis(),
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
        ScheduleEventConverter.eventStatusToString(SyncStatus.LOCAL),
        false,
        isAllDay,
        -1L,
        visibility?.name?.lowercase(),
        false,
        locationUri,
        null,
        generatesVeltevan,
        isBroadcast,
        accessLevel?.value,
        null,
        eventData,
        attendees?.let { UserJsonMapper.encodeParticipants(it, json) },
        optionalAttendees?.let { UserJsonMapper.encodeParticipants(it, json) },
        moderators?.let { UserJsonMapper.encodeParticipants(it, json) },
        attendees?.size?.toLong(),
        optionalAttendees?.size?.toLong(),
        marks?.let { UserJsonMapper.encodeMarks(it, json) },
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
    // Every null field in the update means "keep the stored value", so this path can never clear a
    // stored field back to null.
    val repetitionValue = repetition ?: event.toRecurrenceRule()
    // The organizer is rebuilt from its email alone, so any other stored organizer fields are
    // dropped on every update.
    val organizerEmail = organizer
        ?: event.organizer?.let { UserJsonMapper.decodeUser(it, json)?.email }
    val organizerUser = organizerEmail?.let { User(email = it) }
    val attendeesValue = attendees?.let { UserJsonMapper.encodeUsers(it, json) } ?: event.attendees
    val optionalAttendeesValue = optionalAttendees?.let { UserJsonMapper.encodeUsers(it, json) }
        ?: event.optionalAttendees
    val typeValue = type?.let { ScheduleEventConverter.eventTypeToString(it) } ?: event.type
    val start = startTs?.toEpochMillis() ?: event.startTs
    val end = endTs?.toEpochMillis() ?: event.endTs
    val nameValue = name ?: event.name
    val locationValue = location ?: event.location
    val descriptionValue = description ?: event.description
    val allDay = isAllDay ?: event.isAllDay
    val availabilityValue = availability?.let { ScheduleEventConverter.availabilityToString(it) }
        ?: event.availability
    val decisionValue = decision?.let { ScheduleEventConverter.decisionToString(it) } ?: event.decision
    val layer = layerId ?: event.layerId
    val notificationsValue = notifications?.encodeList() ?: event.notifications
    // Null when neither the update nor the stored organizer yields an email, which clears the
    // organizer column.
    val organizerValue = organizerUser?.let { UserJsonMapper.encodeUser(it, json) }
    val conferenceUrlValue = conferenceUrl ?: event.conferenceUrl
    // Unlike the other fields, this has no fallback: a null syncStatus argument clears the stored
    // status instead of keeping it.
    val syncStatusValue = syncStatus?.let { ScheduleEventConverter.eventStatusToString(it) }
    // Visibility is stored as the lowercased name; readers match it ignoring case.
    val visibilityValue = visibility?.name?.lowercase() ?: event.visibility
    val locationUriValue = locationUri ?: event.locationUri
    val generatesVeltevanValue = generatesVeltevan ?: event.generatesVeltevan
    val accessLevelValue = accessLevel?.value ?: event.accessLevel
    val moderatorsValue = moderators?.let { UserJsonMapper.encodeUsers(it, json) } ?: event.moderators
    val canInvite = participantsCanInvite ?: event.participantsCanInvite
    val canEdit = participantsCanEdit ?: event.participantsCanEdit
    val marksValue = marks?.let { UserJsonMapper.encodeMarks(it, json) } ?: event.marks
    // Any applied update turns the row back into a draft, and applyToFuture replaces the stored
    // value even when null.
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
        participantsCanInvite = canInvite,
        participantsCanEdit = canEdit,
        repetitionRule = repetitionValue?.type?.value?.value,
        repetitionEach = repetitionValue?.each,
        repetitionEndDate = repetitionValue?.dueDate?.toEpochMillis(),
        repetitionDays = repetitionValue?.days,
        decision = decisionValue,
        availability = availabilityValue,
        conferenceUrl = conferenceUrlValue,
        syncStatus = syncStatusValue,
        applyToFuture = applyToFuture,
        isAllDay = allDay,
        visibility = visibilityValue,
        locationUri = locationUriValue,
        generatesVeltevan = generatesVeltevanValue,
        accessLevel = accessLevelValue,
        attendees = attendeesValue,
        optionalAttendees = optionalAttendeesValue,
        moderators = moderatorsValue,
        marks = marksValue,
        isDone = isDone ?: event.isDone
    )
}

/**
 * Builds the key "realId,instanceStartTs"; for example, 42 and 1000 give "42,1000".
 */
internal fun EventId.keyOf(): String = formatPair(realId, instanceStartTs)

internal fun ZentaRel.toReminderEntity(): ZentaRelEntity =
    ZentaRelEntity(
        id = id,
        name = name,
        color = color,
        isDefault = isDefault,
        displayOrder = displayOrder?.toLong()
    )

/**
 * displayOrder narrows from Long to Int, so values outside the Int range wrap.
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
 * Positional: the version comes first, ahead of the date.
 */
internal fun DayEntity.toEntity(version: Long): CalendarDay =
    CalendarDay(
        version,
        date,
        geoId,
        type?.raw,
        transferDate,
        name
    )

internal fun CalendarDay.toRemoteFolder(): DayEntity =
    DayEntity(
        date = date,
        geoId = geoId,
        type = type?.let { raw -> wrapEnum<DayKind>(raw) { it.name } },
        transferDate = transferDate,
        name = name
    )

/**
 * A missing sync status defaults to REMOTE here, the opposite of toRemoteEvent.
 */
internal fun SelectIdsFromTimeRange.toRemoteCalendar(): CalendarEventSignature =
    CalendarEventSignature(
        realId = id,
        instanceStartTs = instanceStartTsAsId,
        externalId = externalId,
        syncStatus = syncStatus?.let { status ->
            ScheduleEventConverter.eventStatusFromString(status)
        } ?: SyncStatus.REMOTE,
        isAllDay = allDay,
        startTs = startTs,
        endsTs = endTs,
        sequence = sequence
    )

/**
 * A null rule means no repetition, whatever the other repetition columns hold; an unrecognised
 * rule still yields a Repetition with an unknown type.
 */
internal fun CalendarEventEntity.toRecurrenceRule(): Repetition? {
    if (repetitionRule == null) return null
    // Repetition types are matched on their value, not their name.
    val ruleValue = repetitionRule?.let { raw -> wrapEnum<RepetitionType>(raw) { it.value } }
    val each = repetitionEach
    return Repetition(
        type = ruleValue,
        each = each,
        dueDate = repetitionEndDate?.let { Instant2.fromEpochMillis(it) },
        days = repetitionDays
    )
}

/**
 * Uses the default Json instance; the readers of these columns decode with the same instance.
 */
internal fun List<CalendarEventNotification>.encodeList(): String =
    Json.encodeToString<List<CalendarEventNotification>>(this)

// Matches a stored raw value against the enum constants, ignoring case; unmatched values are kept as unknown
private inline fun <reified T : Enum<T>> wrapEnum(raw: String, key: (T) -> String): QuanoTor<T> {
    // The raw string is kept in Known too, so writing back preserves the stored spelling even when
    // it differs in case.
    val match = enumValues<T>().firstOrNull { key(it).equals(raw, ignoreCase = true) }
    return if (match == null) QuanoTor.Unknown(raw) else QuanoTor.Known(match, raw)
}

private const val KEY_SEPARATOR = ","

/**
 * A Long's decimal text never contains a comma, so the two parts can be split back without
 * ambiguity.
 */
private fun formatPair(first: Long, second: Long): String = "$first$KEY_SEPARATOR$second"
