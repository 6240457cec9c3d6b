/*
 * Converts event records from the calendar API into EventBriefModel values for RemoteEntryCache,
 * turning organizer and attendee entries into users through parseAttendee and resource entries
 * into meeting-room info through toItem.
 */
package app.cache

import app.calendar6.CalendarMeetingRoomInfo
import app.event.model.EventBriefModel
import app.events3.toUser as parseAttendee
import calendar.event.api.EventBriefDTO as EventRecord
import calendar.event.api.ResourcesInfoDTO

object ResponseMapper {
    /**
     * Absent attendee, optional attendee and resource lists become empty lists, while an absent
     * organizer stays null; id, name, visibility and conference URL are copied unchanged.
     */
    fun toEntry(event: EventRecord): EventBriefModel {
        return EventBriefModel(
            id = event.id,
            name = event.name,
            organizer = event.organizer?.parseAttendee(),
            attendees = event.attendees?.map { it.parseAttendee() } ?: emptyList(),
            optionalAttendees = event.optionalAttendees?.map { it.parseAttendee() } ?: emptyList(),
            resources = event.resources?.map { it.toItem() } ?: emptyList(),
            visibility = event.visibility,
            conferenceUrl = event.conferenceUrl
        )
    }

    /**
     * Copies each room property from the same-named DTO property, applying no conversion or
     * default values.
     */
    fun ResourcesInfoDTO.toItem(): CalendarMeetingRoomInfo {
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
}
