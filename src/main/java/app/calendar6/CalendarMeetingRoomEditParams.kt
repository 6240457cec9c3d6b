/*
 * Takes a reservation ID, room email list and start–end window; unlike the resources params, every
 * field, nullable ones included, must be passed.
 */
package app.calendar6

import app.time.period.Instant2
import calendar.event.CalendarEvent.Repetition

data class CalendarMeetingRoomEditParams(
    val tzId: String,
    val reservationId: Long,
    val meetingRoomsEmails: List<String>,
    val start: Instant2,
    val end: Instant2,
    val exceptEventId: Long?,
    val instanceStartTs: Instant2?,
    val repeatOptions: Repetition?
)
