package app.calendar.domain

/**
 * Gives the API host the calendar's requests go to.
 */
interface HostResolver {
    val host: String
}
