package app.calendar.eventsync

import app.time.period.Instant2
import app.time.period.ZoneId
import calendar.event.CalendarEvent
import kotlinx.coroutines.flow.Flow

/** The user's events that fall in a time range, kept up to date as they change. */
interface GetEventsUseCase {
    fun observeEvents(start: Instant2, end: Instant2, timeZone: ZoneId): Flow<List<CalendarEvent>>
}
