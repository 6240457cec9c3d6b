package calendar2

/**
 * What the calendar hands its host about a tapped meeting room.
 */
class CalendarTapParams
