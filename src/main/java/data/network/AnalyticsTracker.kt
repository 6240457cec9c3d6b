package data.network

import calendar.event.CalendarEvent
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone

/** Describes a repeat rule in words for the repeat sheet. */
interface AnalyticsTracker {
    suspend fun describe(repetition: CalendarEvent.Repetition, initialDate: Instant, timeZone: TimeZone): String?
}
