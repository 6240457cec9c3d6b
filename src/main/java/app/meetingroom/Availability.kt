/*
 * Represents the result of checking meeting rooms as a sealed set of four cases, so a when over
 * them needs no else branch.
 */
package app.meetingroom

import calendar.event.CalendarEvent

sealed interface Availability {

    data object Available : Availability

    data class AvailableUntil(
        val meetingRooms: List<MeetingRoomInfo>,
        val meetingRoomRepetitionInfo: MeetingRoomRepetitionInfo,
        val updatedRepeatOptions: CalendarEvent.Repetition,
    ) : Availability

    data class Busy(val meetingRooms: List<MeetingRoomInfo>) : Availability

    data class Error(val throwable: Throwable) : Availability
}
