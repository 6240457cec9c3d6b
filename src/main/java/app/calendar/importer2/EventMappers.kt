/*
 * Converts calendar layer data between the app's models and the API DTOs in both directions.
 * Outbound, create and update requests pass enum fields through small helpers that produce wire
 * values. Inbound, layer info and notification DTOs are parsed back, with unknown strings kept as
 * QuanoTor.Undefined holding the raw text. Busy status differs: formatBusyStatus and
 * parseBusyStatus are a matched pair, and an unrecognised status reads back as null.
 */
@file:JvmName("EventMappers")

package app.calendar.importer2

import api.model.layers.CreateLayerRequestApiDTO as CreateLayerRequestApiDto
import api.model.layers.LayerNotificationsDTO
import api.model.layers.LayerParticipant
import api.model.layers.LayerType
import api.model.layers.LayerVisibility
import api.model.layers.LayersInfoDTO as LayersInfoDto
import api.model.layers.UpdateLayerRequestApiDTO
import app.calendar.layer.CalendarLayer
import app.calendar.layer.CalendarLayerCreate
import app.calendar.layer.CalendarLayerType
import app.calendar.layer.CalendarLayerUpdate
import app.calendar.layer.EventRepeatOption
import app.calendar.layer.ReminderPayload
import busy.BusyPolicy
import calendar.event.CalendarEventNotification
import calendar.event.CalendarEventNotificationOffset
import calendar.event.CalendarEventVisibility
import calendar.event.Duration
import quanotor.QuanoTor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonPrimitive

/**
 * Maps a new-layer request to the API body. Nullable fields stay null instead of taking defaults.
 */
internal fun CalendarLayerCreate.toEventDto(): CreateLayerRequestApiDto {
    // notifyAboutEventChanges keeps its name here, whereas the update mapping sends it as
    // applyNotificationsToEvents.
    return CreateLayerRequestApiDto(
        name = name,
        color = color,
        busynessStatus = busynessStatus?.formatBusyStatus(),
        defaultEventVisibility = defaultEventVisibility?.toVisibilityDto(),
        defaultEventsDurationMinutes = defaultEventsDurationMinutes,
        isDefault = isDefault,
        notifications = notifications?.map { it.toAttendeeDto() },
        notifyAboutEventChanges = notifyAboutEventChanges,
        type = type?.toParticipantType(),
        remindUndecided = remindUndecided,
        participants = participants?.map { it.toReminderDto() },
        feedUrl = feedUrl,
    )
}

/**
 * Преобразует данные для обновления слоя в DTO для API
 * @receiver [CalendarLayerUpdate] - данные обновления
 * @return [UpdateLayerRequestApiDTO] - DTO для отправки через API
 */
internal fun CalendarLayerUpdate.toEventDetailsDto(): UpdateLayerRequestApiDTO {
    // Same mapping as for creation, plus the layer's id.
    return UpdateLayerRequestApiDTO(
        id = id,
        name = name,
        color = color,
        applyNotificationsToEvents = notifyAboutEventChanges,
        busynessStatus = busynessStatus?.formatBusyStatus(),
        defaultEventVisibility = defaultEventVisibility?.toVisibilityDto(),
        defaultEventsDurationMinutes = defaultEventsDurationMinutes,
        isDefault = isDefault,
        remindUndecided = remindUndecided,
        type = type?.toParticipantType(),
        notifications = notifications?.map { it.toAttendeeDto() },
        participants = participants?.map { it.toReminderDto() },
        feedUrl = feedUrl,
    )
}

internal fun CalendarEventNotification.toAttendeeDto(): LayerNotificationsDTO {
    // Без распознанного канала уходит его исходная строка
    val value = channel.value?.type ?: channel.rawKey
    // The offset in its wire form, e.g. "-15m", as the offset serializer writes it.
    val offset = Json.encodeToJsonElement(CalendarEventNotificationOffset.serializer(), offset).jsonPrimitive.content
    // toAttendeeModel reads this pair back, matching the channel string case-insensitively against
    // each notification type's type text and parsing the offset with Duration.fromString.
    return LayerNotificationsDTO(channel = value, offset = offset)
}

@Suppress("UnusedParameter", "FunctionOnlyReturningConstant")
internal fun ReminderPayload.toReminderDto(): LayerParticipant {
    TODO()
}

/**
 * Each layer type maps to its lowercase counterpart. The when lists every case without else, so a
 * new CalendarLayerType fails to compile until it is mapped here.
 */
internal fun CalendarLayerType.toParticipantType(): LayerType {
    return when (this) {
        CalendarLayerType.USER -> LayerType.user
        CalendarLayerType.FEED -> LayerType.feed
        CalendarLayerType.HOLIDAY -> LayerType.holiday
    }
}

/**
 * EVERYONE and PARTICIPANTS map to the matching LayerVisibility values; a new case must be added
 * here before the code compiles.
 */
internal fun EventRepeatOption.toVisibilityDto(): LayerVisibility {
    return when (this) {
        EventRepeatOption.EVERYONE -> LayerVisibility.everyone
        EventRepeatOption.PARTICIPANTS -> LayerVisibility.participants
    }
}

/**
 * Produces the wire strings that parseBusyStatus reads back. Changing one text here needs the same
 * change there, or that status will read back as null.
 */
internal fun BusyPolicy.formatBusyStatus(): String {
    return when (this) {
        BusyPolicy.BUSY_ALWAYS -> "busy-always"
        BusyPolicy.BUSY_IF_PARTICIPANT -> "busy-if-participant"
        BusyPolicy.FREE -> "free"
    }
}

/**
 * Matching is exact and case-sensitive, so "free" gives FREE, but "Free", an empty string or null
 * all give null rather than an error.
 */
internal fun parseBusyStatus(busynessStatus: String?): BusyPolicy? {
    return when (busynessStatus) {
        "busy-always" -> BusyPolicy.BUSY_ALWAYS
        "busy-if-participant" -> BusyPolicy.BUSY_IF_PARTICIPANT
        "free" -> BusyPolicy.FREE
        else -> null
    }
}

/**
 * A missing channel defaults to EMAIL with the enum's name as its raw text, while a present but
 * unknown channel string is kept as Undefined with that string. A missing offset becomes
 * Simple(Duration.Instant).
 */
internal fun LayerNotificationsDTO.toAttendeeModel(): CalendarEventNotification {
    val channel = channel?.let { typeName ->
        val actualValue = CalendarEventNotification.Type.values().firstOrNull { type ->
            type.type.equals(typeName, ignoreCase = true)
        }

        if (actualValue == null) {
            QuanoTor.Undefined(typeName)
        } else {
            QuanoTor.Value(actualValue, typeName)
        }
    } ?: QuanoTor.Value(CalendarEventNotification.Type.EMAIL, CalendarEventNotification.Type.EMAIL.name)

    val offset = offset?.let {
        CalendarEventNotificationOffset.Simple(Duration.fromString(it))
    } ?: CalendarEventNotificationOffset.Simple(Duration.Instant)

    return CalendarEventNotification(
        channel = channel,
        offset = offset,
    )
}

/**
 * Type and visibility strings are matched against enum names ignoring case, so "feed" gives
 * Value(FEED, "feed") and an unknown "team" gives Undefined("team"). Null fields stay null. Busy
 * status goes through parseBusyStatus instead, so an unknown value there is dropped to null rather
 * than kept.
 */
internal fun LayersInfoDto.toEventModel(): CalendarLayer {
    return CalendarLayer(id = id,
        name = name,
        color = color,
        type = type?.let { typeName ->
            val actualValue = CalendarLayerType.values().firstOrNull { type ->
                type.name.equals(typeName, ignoreCase = true)
            }

            if (actualValue == null) {
                QuanoTor.Undefined(typeName)
            } else {
                QuanoTor.Value(actualValue, typeName)
            }
        },
        isDefault = isDefault,
        isToggledOn = isToggledOn,
        remindUndecided = remindUndecided,
        isOwner = isOwner,
        notifications = notifications?.map { it.toAttendeeModel() },
        eventVisibility = defaultEventVisibility?.let { visibility ->
            val visibilityValue = CalendarEventVisibility.values().firstOrNull { type ->
                type.name.equals(visibility, ignoreCase = true)
            }

            if (visibilityValue == null) {
                QuanoTor.Undefined(visibility)
            } else {
                QuanoTor.Value(visibilityValue, visibility)
            }
        },
        defaultEventsDurationMinutes = defaultEventsDurationMinutes,
        canAddEvent = canAddEvent,
        affectsAvailability = affectsAvailability,
        busynessStatus = busynessStatus?.let(::parseBusyStatus),)
}
