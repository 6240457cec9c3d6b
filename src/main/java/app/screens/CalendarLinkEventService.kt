package app.screens

/**
 * Opens the screen a calendar link resolved to.
 */
interface CalendarLinkEventService {
    fun open(screen: Screen)
}
