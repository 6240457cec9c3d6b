/*
 * Calendar tap handler that returns false for every input it is given.
 */
package calendar.tap

class NoCalendarTapHandler : CalendarTapUserHandler {
    override fun handle(params: EventListItems): Boolean = false
}
