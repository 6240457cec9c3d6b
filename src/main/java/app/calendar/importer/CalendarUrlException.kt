package app.calendar.importer

/**
 * Exception thrown when a calendar URL is empty or has an invalid format.
 */
class CalendarUrlException(message: String) : Exception(message)
