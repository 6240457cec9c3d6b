package data.repository

import calendar.event.CalendarEvent
import calendar.event.EventId

/** Reads one event for the event screen. [instanceStart] (epoch millis) names an occurrence. */
interface EventGetInfoUseCase {
    /** The event as the server has it now. */
    suspend fun load(eventId: EventId, instanceStart: Long?): CalendarEvent

    /** The event as last read, or null when it was not read yet. */
    suspend fun getCached(eventId: EventId, instanceStart: Long?): CalendarEvent?

    /** The series the occurrence belongs to ([asSeries]) or the occurrence itself. */
    suspend fun loadSeries(eventId: EventId, instanceStart: Long?, asSeries: Boolean): CalendarEvent

    /** The event from the server when [forceRefresh], else as last read when it was. */
    suspend fun getEventInfo(eventId: EventId, forceRefresh: Boolean): CalendarEvent =
        (if (forceRefresh) null else getCached(eventId, null)) ?: load(eventId, null)
}
