/*
 * Converts calendar-layer records into meeting-room models and back. Rooms become event attendees,
 * event summaries become location results, and calendar availability and office records become the
 * local types. Availability status collapses to two values, with anything but an explicit
 * available status read as busy. mergeAvailabilities then overlays fetched availabilities onto a
 * room list by email.
 */
package app.meetingroom

import app.calendar6.AvailabilityStatus
import app.calendar6.CalendarAvailableNegotiation
import app.calendar6.CalendarMeetingRoomAvailabilities
import app.calendar6.CalendarMeetingRoomInfo
import app.calendar6.CalendarOffice
import app.calendar6.EventSummary
import calendar.event.CalendarEvent

/**
 * A room takes part in the event as an attendee under its name and email.
 */
internal fun MeetingRoomInfo.toRequestModel(): CalendarEvent.User {
    return CalendarEvent.User(
        name = name,
        email = email,
    )
}

internal fun List<CalendarAvailableNegotiation>.toEmailList(): List<String> = map { it.email }

internal fun EventSummary.toCaseModel(): LocationsResult.Location {
    return LocationsResult.Location(name = name, description = description, uri = uri)
}

internal fun CalendarMeetingRoomAvailabilities.toAvailabilityModel(): MeetingRoomAvailabilities {
    // A missing availability, or a missing value inside it, reaches toAvailability as null and
    // becomes BUSY.
    return MeetingRoomAvailabilities(
        email = email,
        availability = availability?.value.toAvailability(),
        dueDate = dueDate,
        availableRepetitions = availableRepetitions,
    )
}

internal fun AvailabilityStatus?.toAvailability(): RoomAvailability {
    // Only AVAILABLE maps to available; every other status, and null, maps to BUSY.
    return when (this) {
        AvailabilityStatus.AVAILABLE -> RoomAvailability.AVAILABLE
        else -> RoomAvailability.BUSY
    }
}

internal fun CalendarMeetingRoomInfo.toRoomModel(
    isAvailable: Boolean = false
): MeetingRoomInfo {
    // Availability comes only from isAvailable, so a caller that omits it gets BUSY.
    return MeetingRoomInfo(
        officeId = officeId,
        name = name,
        alterName = alterName,
        email = email,
        phone = phone,
        video = video,
        description = description,
        seats = seats,
        capacity = capacity,
        voiceConferencing = voiceConferencing,
        projector = projector,
        lcdPanel = lcdPanel,
        markerBoard = markerBoard,
        desk = desk,
        guestWifi = guestWifi,
        floor = floor,
        active = active,
        resourceType = resourceType,
        cityName = cityName,
        officeName = officeName,
        availability = if (isAvailable) RoomAvailability.AVAILABLE else RoomAvailability.BUSY,
    )
}

internal fun CalendarOffice.toDueDateModel(): Office? {
    // Returns null when city is null; otherwise the name and city are paired and destructured into
    // the Office.
    return city?.let { this.name to it }?.let { (name, city) ->
        Office(
            name = name,
            id = id,
            city = city,
            offset = offset,
        )
    }
}

internal fun List<MeetingRoomInfo>.mergeAvailabilities(
    meetingRoomAvailabilities: List<MeetingRoomAvailabilities>,
): List<MeetingRoomInfo> {
    // Keeps the list's order and size. For each room, the first availability whose email matches
    // ignoring letter case replaces the room's availability, so emails that differ only in case
    // still match.
    return map { room ->
        val matchingAvailability = meetingRoomAvailabilities.find { availability ->
            availability.email.equals(room.email, ignoreCase = true)
        }
        if (matchingAvailability != null) {
            room.copy(availability = matchingAvailability.availability)
        } else {
            // Rooms with no matching availability are returned unchanged.
            room
        }
    }
}
