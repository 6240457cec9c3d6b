/*
 * Parses the link with the time zone current at call time and, unless the result is
 * Screen.UnknownScreen, passes the screen to the open-link service and returns true; otherwise
 * returns false.
 */
package app.calendar.link

import app.screens.CalendarLinkEventService
import app.screens.Screen
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.TimeZone

class CalendarLinkHandler(
    private val timeZone: StateFlow<TimeZone?>,
    private val calendarLinkEventService: CalendarLinkEventService,
) : CalendarEventData {
    override fun handleLink(link: String?): Boolean {
        val destination = parseDeepLink(link, timeZone.value)
        return if (destination != Screen.UnknownScreen) {
            calendarLinkEventService.open(destination)
            true
        } else {
            false
        }
    }
}
