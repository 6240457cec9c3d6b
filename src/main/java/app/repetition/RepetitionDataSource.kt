package app.repetition

import calendar.event.CalendarEvent
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

/** The server's wording of a repeat rule ("every week on Monday until ..."), for an event starting at [date]. */
interface RepetitionDataSource {
    suspend fun getDescription(repetition: CalendarEvent.Repetition, date: Instant, zone: TimeZone): String?
}
