package calendar2

import app.meetingroom.MeetingRoomParams

/**
 * What the calendar hands its host about a tapped meeting room.
 */
class CalendarTapParams(val email: String)

fun MeetingRoomParams.toCalendarTapParams(): CalendarTapParams = CalendarTapParams(email)
