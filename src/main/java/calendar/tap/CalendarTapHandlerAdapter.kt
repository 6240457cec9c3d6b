/*
 * Converts generic user tap params into event list items and returns whatever the wrapped calendar
 * handler decides.
 */
package calendar.tap

import app.users.UserHandler
import app.users.UserTapParams

class CalendarTapHandlerAdapter(
    private val calendarTapUserHandler: CalendarTapUserHandler
) : UserHandler {
    override fun handle(params: UserTapParams): Boolean {
        val eventItems = toEventListItems(params)
        return calendarTapUserHandler.handle(eventItems)
    }
}
