/*
 * Lets a CalendarTapHandler act as a MeetingRoomHandler. Each tap's params are converted first,
 * and the wrapped handler's boolean result is returned as is.
 */
package calendar2

import app.meetingroom.MeetingRoomHandler
import app.meetingroom.MeetingRoomParams

/** Адаптер [CalendarTapHandler] к доменному [MeetingRoomHandler] через [MeetingRoomParams.toCalendarTapParams]. */
class CalendarTapParamsAdapter(
    private val calendarTapMeetingRoomHandler: CalendarTapHandler,
) : MeetingRoomHandler {

    override fun handleTap(params: MeetingRoomParams): Boolean = calendarTapMeetingRoomHandler.handleTap(
        params.toCalendarTapParams(),
    )
}
