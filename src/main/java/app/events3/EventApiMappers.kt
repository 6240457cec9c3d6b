/*
 * Private helpers turn time stamps, enums, notifications, repetitions, marks and attachments into
 * wire or model form, and the internal entry points build on them: parseEvent reads a server
 * event, mapCreateEventRequest and buildEventRequestAlt write create and update requests,
 * mapSyncResult writes a patch, and toModels reads search hits. All JSON work goes through
 * mapperJson, which skips keys the models lack when decoding. Time leaves the app as UTC text and
 * comes back through parseApiInstant, so a round trip keeps the instant but not the sender's zone.
 * Reading drops undecodable marks, notifications without an offset and bad highlight ranges
 * instead of failing.
 */
package app.events3

import app.calendar6.CalendarMeetingRoomInfo
import app.event.EventPatch
import app.event.Participants
import app.time.IsoFormats
import calendar.event.Attachment
import calendar.event.CalendarEvent
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventNotificationOffset
import calendar.event.CalendarEventUpdate
import calendar.event.CalendarEventVisibility
import calendar.event.EventAvailability
import calendar.event.EventCreate
import calendar.event.EventType
import calendar.event.api.Attendee
import calendar.event.api.CalendarEventApiDTO
import calendar.event.api.CalendarEventApiDTORepetition
import calendar.event.api.CalendarEventNotificationApiDTO
import calendar.event.api.CalendarEventResourceApiDTO
import calendar.event.api.CalendarSearchEventApiDTO
import calendar.event.api.CreateEventAttachment
import calendar.event.api.CreateEventMeta
import calendar.event.api.CreateEventRequestApiDTO
import calendar.event.api.ParticipantsDto
import calendar.event.api.PatchEventRequestApiDTO
import calendar.event.api.UserAvailableStatus
import calendar.event.api.UserDecisionStatus
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import quanotor.QuanoTor
import search.SearchEvent
import search.SearchEventAttachment
import search.SearchEventAttendee

/*
 * The mappers between the events API's models (calendar.event.api) and the app's event model
 * (calendar.event). Enum values travel as their wire strings; a string this build does not know
 * is kept as QuanoTor.Undefined, so it is written back unchanged.
 */

private val mapperJson = Json { ignoreUnknownKeys = true }

/** The API's time stamps: an ISO date-time with an offset, or a bare date (start of that day in UTC). */
internal fun parseApiInstant(text: String): Instant =
    if (text.length <= 10) LocalDate.parse(text).atStartOfDayIn(TimeZone.UTC) else Instant.parse(text)

/** The form the API takes time stamps in: the UTC wall time with a +00:00 offset. */
internal fun Instant.toApiString(): String =
    toLocalDateTime(IsoFormats.utcZone).format(IsoFormats.dateTimeOffsetFormat)

/**
 * Only the UTC calendar date is kept, with the time of day dropped. An instant shortly after
 * midnight in a zone ahead of UTC therefore yields the previous day. It is used for a repetition's
 * due date.
 */
private fun Instant.toApiDate(): String =
    toLocalDateTime(IsoFormats.utcZone).format(IsoFormats.dateFormat)

/**
 * Matches the raw wire string against each constant's key, ignoring case. A match keeps both the
 * constant and the raw text, so the original spelling can be written back through rawKey. No match
 * keeps only the raw text as Undefined, so unknown values survive a read and write instead of
 * failing.
 */
private inline fun <reified T : Enum<T>> wrap(raw: String, key: (T) -> String): QuanoTor<T> {
    // Constants are tried in declaration order, so if two keys differ only in case, the earlier
    // one wins; for example raw "YES" matches a key "yes".
    val value = enumValues<T>().firstOrNull { key(it).equals(raw, ignoreCase = true) }
    return if (value == null) QuanoTor.Undefined(raw) else QuanoTor.Value(value, raw)
}

/**
 * The when is an expression over the enum, so adding a Decision constant fails to compile until it
 * gets a branch here. YES_ONLINE is the one name that maps to a differently spelled constant.
 */
private val CalendarEvent.Decision.toApi: UserDecisionStatus
    get() = when (this) {
        CalendarEvent.Decision.YES -> UserDecisionStatus.yes
        CalendarEvent.Decision.YES_ONLINE -> UserDecisionStatus.yesMinusOnline
        CalendarEvent.Decision.NO -> UserDecisionStatus.no
        CalendarEvent.Decision.MAYBE -> UserDecisionStatus.maybe
        CalendarEvent.Decision.UNDECIDED -> UserDecisionStatus.undecided
    }

/**
 * Looks up the API constant whose name is this constant's name in lowercase; a constant named ABC
 * is looked up as abc. A model constant with no lowercase twin makes valueOf throw
 * IllegalArgumentException while building the request.
 */
private val EventAvailability.toApi: UserAvailableStatus
    get() = UserAvailableStatus.valueOf(name.lowercase())

/**
 * Same lowercase-name lookup as availability; an event type the API enum lacks throws instead of
 * being sent.
 */
private val EventType.toApi: CreateEventRequestApiDTO.Type
    get() = CreateEventRequestApiDTO.Type.valueOf(name.lowercase())

/**
 * Same lowercase-name lookup; a visibility the API enum lacks throws IllegalArgumentException.
 */
private val CalendarEventVisibility.toApi: CreateEventRequestApiDTO.Visibility
    get() = CreateEventRequestApiDTO.Visibility.valueOf(name.lowercase())

/**
 * The decision is matched by apiName, not by the constant's name, so the wire spelling can differ
 * from the Kotlin one; a missing decision stays null rather than Undefined.
 */
internal fun Attendee.toUser(): CalendarEvent.User = CalendarEvent.User(
    uid = uid,
    name = name,
    email = email,
    decision = decision?.let { raw -> wrap<CalendarEvent.Decision>(raw) { it.apiName } },
    tz = tz,
)

/**
 * Flattens the nested resource object into the room model, copying each field under the same name;
 * the wrapper object's own fields are not read.
 */
private fun CalendarEventResourceApiDTO.toRoom(): CalendarMeetingRoomInfo = with(resource) {
    CalendarMeetingRoomInfo(
        officeId = officeId, name = name, alterName = alterName, email = email, phone = phone,
        video = video, description = description, seats = seats, capacity = capacity,
        voiceConferencing = voiceConferencing, projector = projector, lcdPanel = lcdPanel,
        markerBoard = markerBoard, desk = desk, guestWifi = guestWifi, floor = floor, active = active,
        resourceType = resourceType, cityName = cityName, officeName = officeName, tzOffset = tzOffset,
    )
}

/**
 * Returns null for a notification whose offset is missing or empty, and parseEvent's mapNotNull
 * then drops it from the list. The channel is matched by its type key, so an unknown channel is
 * kept as Undefined.
 */
private fun CalendarEventNotificationApiDTO.toModel(): CalendarEventNotification? {
    val text = offset?.takeIf { it.isNotEmpty() } ?: return null
    return CalendarEventNotification(
        channel = wrap(channel) { it.type },
        offset = CalendarEventNotificationOffset.parse(text),
    )
}

/**
 * Writes the channel back as rawKey, so an Undefined channel read from the server is sent
 * unchanged. The offset is encoded with its own serializer and its primitive content is taken,
 * giving the string form parse reads; an offset that encoded to a non-primitive would make
 * jsonPrimitive throw.
 */
private fun CalendarEventNotification.toApi(): CalendarEventNotificationApiDTO =
    CalendarEventNotificationApiDTO(
        channel = channel.rawKey,
        offset = mapperJson.encodeToJsonElement(CalendarEventNotificationOffset.Serializer, offset).jsonPrimitive.content,
    )

/**
 * The due date goes through parseApiInstant, so a bare date becomes the start of that day in UTC.
 * The type is matched by apiName, and weeklyDays is carried over as days.
 */
private fun CalendarEventApiDTORepetition.toModel(): CalendarEvent.Repetition = CalendarEvent.Repetition(
    type = type?.let { raw -> wrap<CalendarEvent.RepetitionType>(raw) { it.apiName } },
    each = each,
    dueDate = dueDate?.let(::parseApiInstant),
    days = weeklyDays,
)

/**
 * Inverse of the reading mapper: the due date is written as a bare UTC date, so any time of day on
 * it is lost. The type is written back as rawKey, which keeps an unknown repetition type as it
 * came.
 */
private fun CalendarEvent.Repetition.toApi(): CalendarEventApiDTORepetition = CalendarEventApiDTORepetition(
    type = type?.rawKey,
    each = each,
    dueDate = dueDate?.toApiDate(),
    weeklyDays = days,
)

/**
 * Encodes the marks with their serializer and takes the result as an object; a serializer that
 * produced anything other than a JSON object would make jsonObject throw.
 */
private fun CalendarEvent.Marks.toApi(): JsonObject =
    mapperJson.encodeToJsonElement(CalendarEvent.Marks.serializer(), this).jsonObject

/**
 * Any parse error, or valid JSON that is not an object such as an array or a number, gives null,
 * so the request goes out without eventData instead of failing.
 */
private fun String.toJsonObjectOrNull(): JsonObject? =
    runCatching { mapperJson.parseToJsonElement(this).jsonObject }.getOrNull()

/**
 * The arguments are positional, so the order name, url, size must match the request type's
 * constructor.
 */
private fun Attachment.toApi(): CreateEventAttachment = CreateEventAttachment(name, url, size)

/**
 * Only the e-mails of added or removed participants go to the server; names and decisions are not
 * sent.
 */
private fun Participants.toApi(): ParticipantsDto = ParticipantsDto(
    attendees = attendees.map { it.email },
    optionalAttendees = optionalAttendees.map { it.email },
)

/** An event as the API sends it; it is in sync with the server. */
internal fun CalendarEventApiDTO.parseEvent(): CalendarEvent = CalendarEvent(
    id = id,
    isDraft = false,
    externalId = externalId,
    type = type?.let { raw -> wrap<EventType>(raw) { it.name } },
    sequence = sequence,
    name = name,
    description = description,
    location = location,
    descriptionHTML = descriptionHTML,
    locationHTML = locationHTML,
    timezone = timezone,
    startTs = parseApiInstant(startTs),
    endsTs = parseApiInstant(endTs),
    instanceStartTs = parseApiInstant(instanceStartTs),
    recurrenceId = recurrenceId?.let(::parseApiInstant),
    organizer = organizer?.toUser(),
    creator = creator?.toUser(),
    notifications = notifications?.mapNotNull { it.toModel() },
    attendees = attendees?.values?.map { it.toUser() } ?: emptyList(),
    optionalAttendees = optionalAttendees?.map { it.toUser() } ?: emptyList(),
    resources = resources?.map { it.toRoom() } ?: emptyList(),
    participantsCanInvite = participantsCanInvite,
    participantsCanEdit = participantsCanEdit,
    repetition = repetition?.toModel(),
    decision = decision?.let { raw -> wrap<CalendarEvent.Decision>(raw) { it.apiName } },
    availability = availability?.let { raw -> wrap<EventAvailability>(raw) { it.name } },
    layerId = layerId,
    organizerLetToEditAnyMeeting = organizerLetToEditAnyMeeting,
    actions = CalendarEvent.Actions(
        accept = actions?.accept,
        reject = actions?.reject,
        delete = actions?.delete,
        attach = actions?.attach,
        detach = actions?.detach,
        edit = actions?.edit,
        invite = actions?.invite,
        move = actions?.move,
        changeOrganizer = actions?.changeOrganizer,
    ),
    // The field is the video meeting's link for a meeting, else the place's uri (as the sync sends it, ScheduleEvent.toModel).
    conferenceUrl = conferenceUrl.takeIf { isVeltevanMeeting == true },
    syncStatus = CalendarEvent.SyncStatus.REMOTE,
    applyToFuture = null,
    isAllDay = isAllDay,
    isRecurrence = isRecurrence ?: false,
    visibility = visibility?.let { raw -> wrap<CalendarEventVisibility>(raw) { it.name } },
    conferenceSettings = CalendarEvent.ConferenceSettings(
        locationUri = conferenceUrl.takeUnless { isVeltevanMeeting == true },
        hasVeltevanLink = isVeltevanMeeting,
        generatesVeltevan = null,
        accessLevel = null,
        veltevanLink = null,
        isBroadcast = null,
    ),
    eventData = data?.toString(),
    moderators = emptyList(),
    attachments = attachments?.map { Attachment(it.fileName, it.url, it.propertySize) } ?: emptyList(),
    totalAttendeesCount = totalAttendees?.toLong(),
    totalOptionalAttendeesCount = totalOptionalAttendees?.toLong(),
    marks = (marks as? JsonObject)?.let {
        // Marks that do not decode give null instead of failing the whole event, and a marks value
        // that is not a JSON object is already null through the safe cast above.
        runCatching { mapperJson.decodeFromJsonElement(CalendarEvent.Marks.serializer(), it) }.getOrNull()
    },
    isDone = isDone ?: false,
)

/** The create-event request for a new event. */
internal fun mapCreateEventRequest(event: EventCreate): CreateEventRequestApiDTO = with(event) {
    // The event id is split into the server id and the external id. layerId is sent as text.
    // Attendees and moderators are sent as e-mails only. meta is set only when there is an
    // organizer e-mail. eventData must parse as a JSON object or it is left out. Nullable fields
    // pass through as null.
    CreateEventRequestApiDTO(
        id = id.realId,
        externalId = id.externalId,
        type = type.toApi,
        start = startTs.toApiString(),
        end = endTs.toApiString(),
        name = name,
        location = location,
        description = description,
        isAllDay = isAllDay,
        availability = availability?.toApi,
        decision = decision?.toApi,
        layerId = layerId?.toString(),
        notifications = notifications?.map { it.toApi() },
        attendees = attendees?.map { it.email },
        optionalAttendees = optionalAttendees?.map { it.email },
        repetition = repetition?.toApi(),
        participantsCanInvite = participantsCanInvite,
        participantsCanEdit = participantsCanEdit,
        visibility = visibility?.toApi,
        conferenceUrl = conferenceUrl,
        tz = timezone,
        eventData = eventData?.toJsonObjectOrNull(),
        veltevanAdmins = moderators?.map { it.email },
        addVeltevanLink = generatesVeltevan,
        addVeltevanBroadcastLink = isVeltevanBroadcast,
        meta = organizerEmail?.let { CreateEventMeta(it) },
        attachments = attachments?.map { it.toApi() },
        marks = marks?.toApi(),
        isDone = isDone,
    )
}

/** The update-event request: only the fields the update sets are sent. */
internal fun CalendarEventUpdate.buildEventRequestAlt(): CreateEventRequestApiDTO = CreateEventRequestApiDTO(
    id = id.realId,
    externalId = id.externalId,
    instanceStartTs = instanceStartTs?.toApiString(),
    type = type?.toApi,
    start = startTs?.toApiString(),
    end = endTs?.toApiString(),
    name = name,
    location = location,
    description = description,
    isAllDay = isAllDay,
    availability = availability?.toApi,
    decision = decision?.toApi,
    layerId = layerId?.toString(),
    notifications = notifications?.map { it.toApi() },
    attendees = attendees?.map { it.email },
    optionalAttendees = optionalAttendees?.map { it.email },
    repetition = repetition?.toApi(),
    participantsCanInvite = participantsCanInvite,
    participantsCanEdit = participantsCanEdit,
    visibility = visibility?.toApi,
    conferenceUrl = conferenceUrl,
    eventData = eventData?.toJsonObjectOrNull(),
    veltevanAdmins = moderators?.map { it.email },
    addVeltevanLink = generatesVeltevan,
    sequence = sequence,
    applyToFuture = applyToFuture,
    meta = organizer?.let { CreateEventMeta(it) },
    attachments = attachments?.map { it.toApi() },
    marks = marks?.toApi(),
    isDone = isDone,
)

/** The patch-event request: marks, done flag and the participants added and removed. */
internal fun mapSyncResult(patch: EventPatch): PatchEventRequestApiDTO = PatchEventRequestApiDTO(
    id = patch.eventId,
    instanceStartTs = patch.instanceStartTs?.toApiString(),
    applyToFuture = patch.applyToFuture,
    marks = patch.marks?.toApi(),
    newParticipants = patch.newParticipants?.toApi(),
    removedParticipants = patch.removedParticipants?.toApi(),
    isDone = patch.isDone,
)

/**
 * Each range is a start and end index pair, with the end exclusive, cutting the matched text out
 * of this string. Ranges with fewer than two numbers are dropped, and numbers after the second are
 * ignored. A null list gives no highlights.
 */
private fun String.highlighted(ranges: List<List<Int>>?): List<String> =
    ranges.orEmpty().mapNotNull { range ->
        val from = range.getOrNull(0) ?: return@mapNotNull null
        // A range with only a start index lacks an end and is skipped rather than read to the end
        // of the text.
        val to = range.getOrNull(1) ?: return@mapNotNull null
        // Keeps a range only if 0 <= from <= to <= length. For "Team sync" (length 9), [0, 4]
        // gives "Team", [5, 20] is dropped as past the end, and [4, 2] is dropped as reversed.
        if (from in 0..to && to <= length) substring(from, to) else null
    }

/** The found events of a search, with the matched parts of their texts. */
internal fun List<CalendarSearchEventApiDTO>.toModels(): List<SearchEvent> = map { dto ->
    SearchEvent(
        eventId = dto.eventId,
        externalEventId = dto.externalEventId,
        startTs = parseApiInstant(dto.startTs),
        endTs = parseApiInstant(dto.endTs),
        name = dto.name,
        nameHighlights = dto.name.orEmpty().highlighted(dto.nameHighlights),
        description = dto.description,
        descriptionHighlights = dto.description.orEmpty().highlighted(dto.descriptionHighlights),
        location = dto.location,
        locationHighlights = dto.location.orEmpty().highlighted(dto.locationHighlights),
        timeZone = dto.tz?.let { TimeZone.of(it) } ?: TimeZone.UTC,
        repetition = dto.repetitionData?.toModel(),
        attendees = (dto.organizer.orEmpty() + dto.requiredAttendees.orEmpty() + dto.optionalAttendees.orEmpty())
            .map { SearchEventAttendee(it.name, it.name.highlighted(it.nameHighlights)) },
        totalAttendees = dto.totalAttendees ?: 0,
        isAllDay = dto.isAllDay ?: false,
        attachments = dto.attachments.orEmpty()
            .map { SearchEventAttachment(it.name, it.name.highlighted(it.nameHighlights), it.url) },
        layers = dto.layers.orEmpty().map { it.toString() }.toSet(),
        markId = dto.markId,
    )
}
