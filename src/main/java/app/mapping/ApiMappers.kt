/*
 * Extension functions convert calendar API transfer objects into app.calendar6 domain models, and
 * one maps a domain repetition back into its API DTO. Most are field-by-field copies. String-coded
 * values (room type, availability, membership) become enum constants or wrappers, and dates are
 * parsed with DateFormats or formatted with DateFormatter. None of the mappers keep state, so they
 * can be called in any order.
 */
package app.mapping

import app.time.IsoFormats
import app.datetime.DateFormats
import calendar.resources.api.AvailableResourcesDTO as AvailableResourcesDto
import calendar.resources.api.LocationDTO
import calendar.resources.api.OfficesDTO
import calendar.resources.api.RepetitionApiDTO
import calendar.resources.api.ResourceAvailabilitiesDTO
import calendar.resources.api.ResourcesInfoDTO as ResourcesInfo
import calendar.resources.api.UsersInfo
import calendar.event.CalendarEvent
import quanotor.QuanoTor
import app.calendar6.AvailabilityStatus
import app.calendar6.CalendarAvailableNegotiation
import app.calendar6.CalendarMeetingRoomAvailabilities
import app.calendar6.CalendarMeetingRoomInfo
import app.calendar6.CalendarOffice
import app.calendar6.CalendarUserInfo
import app.calendar6.EventSummary
import app.calendar6.OrganizationScope
import app.calendar6.RoomType
import app.time.period.DateFormatter

fun AvailableResourcesDto.toEvent(): CalendarAvailableNegotiation {
    return with(this) {
        CalendarAvailableNegotiation(
            name = name,
            email = email,
            // Case-insensitive match by enum name; unmatched values keep the raw string
            type = type?.let { raw ->
                val known = RoomType.values().firstOrNull { it.name.equals(raw, ignoreCase = true) }
                // A null type stays null. Otherwise unknown text becomes Undefined holding the raw
                // string, and a match becomes Value holding both the constant and the original
                // text, so the API spelling is kept.
                if (known == null) QuanoTor.Undefined<RoomType>(raw) else QuanoTor.Value(known, raw)
            },
            officeId = officeId,
            officeStaffId = officeStaffId
        )
    }
}

/**
 * The DTO's value field becomes the summary's name. Description and uri are copied unchanged.
 */
fun LocationDTO.toSummary(): EventSummary {
    return EventSummary(
        name = value,
        description = description,
        uri = uri
    )
}

fun ResourceAvailabilitiesDTO.toReminder(): CalendarMeetingRoomAvailabilities {
    return CalendarMeetingRoomAvailabilities(
        email = email,
        // Case-insensitive match by enum name; unmatched values keep the raw string
        availability = availability?.let { raw ->
            val known = AvailabilityStatus.values().firstOrNull { it.name.equals(raw, ignoreCase = true) }
            // Follows the same rule as the room type: null stays null, unmatched text is kept as
            // Undefined, and a match becomes Value with its raw text.
            if (known == null) QuanoTor.Undefined<AvailabilityStatus>(raw) else QuanoTor.Value(known, raw)
        },
        dueDate = dueDate?.let { DateFormats.parseDate(it) },
        availableRepetitions = availableRepetitions
    )
}

fun ResourcesInfo.toEventDetails(): CalendarMeetingRoomInfo {
    return CalendarMeetingRoomInfo(
        officeId = this.officeId,
        name = this.name,
        alterName = this.alterName,
        email = this.email,
        phone = this.phone,
        video = this.video,
        description = this.description,
        seats = this.seats,
        capacity = this.capacity,
        voiceConferencing = this.voiceConferencing,
        projector = this.projector,
        lcdPanel = this.lcdPanel,
        markerBoard = this.markerBoard,
        desk = this.desk,
        guestWifi = this.guestWifi,
        floor = this.floor,
        active = this.active,
        resourceType = this.resourceType,
        cityName = this.cityName,
        officeName = this.officeName,
        tzOffset = this.tzOffset
    )
}

/**
 * The API's cityName and tzOffset become city and offset. Name and id are copied as is.
 */
fun OfficesDTO.toAccount(): CalendarOffice {
    return CalendarOffice(
        name = this.name,
        id = this.id,
        city = this.cityName,
        offset = this.tzOffset
    )
}

fun UsersInfo.toAttendee(): CalendarUserInfo {
    return with(this) {
        CalendarUserInfo(
            name = name,
            email = email,
            login = login,
            tz = tz,
            membership = toOrganizationType(membership)
        )
    }
}

/**
 * Matching is exact and case-sensitive, so null, an empty string or "External" all map to UNKNOWN.
 */
fun toOrganizationType(type: String?): OrganizationScope {
    return when (type) {
        "same-organization" -> OrganizationScope.SAME_ORGANIZATION
        "external" -> OrganizationScope.EXTERNAL
        else -> OrganizationScope.UNKNOWN
    }
}

/**
 * This maps in the opposite direction, from domain to API. The type is null if either the
 * repetition type or its value is null, and days becomes weeklyDays.
 */
fun CalendarEvent.Repetition.toNotification(): RepetitionApiDTO = RepetitionApiDTO(
    type = this.type?.value?.apiName,
    each = this.each,
    dueDate = this.dueDate?.let {
        // The due date is written with the ISO date-only pattern and is left null when absent.
        DateFormatter.format(it, IsoFormats.dateFormat)
    },
    weeklyDays = this.days
)
