package calendar2

/**
 * The host app's handler for a tap on a meeting room in the calendar; returns true when the host
 * handled the tap.
 */
interface CalendarTapHandler {
    fun handleTap(params: CalendarTapParams): Boolean
}
