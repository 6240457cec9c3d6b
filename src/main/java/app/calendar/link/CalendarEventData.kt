package app.calendar.link

/**
 * Handles a link that may lead to one of the calendar's screens; true when it was opened.
 */
interface CalendarEventData {
    fun handleLink(link: String?): Boolean

    companion object
}
