package calendar.tap

/**
 * The host app's handler for a tap on a user in the calendar; returns true when the host handled
 * the tap.
 */
interface CalendarTapUserHandler {
    fun handle(params: EventListItems): Boolean
}
