package data.repository

import app.calendar.data.EventDatabase
import app.events3.EventRepository
import calendar.event.CalendarEvent
import calendar.event.EventId
import kotlinx.coroutines.flow.StateFlow

/** Reads events from the calendar API; the stored copy of the user [uid] is the cached one. */
class EventGetInfoUseCaseImpl(
    private val repository: EventRepository,
    private val database: EventDatabase,
    private val uid: StateFlow<Long?>,
) : EventGetInfoUseCase {

    override suspend fun load(eventId: EventId, instanceStart: Long?): CalendarEvent =
        repository.loadEvent(occurrence(eventId, instanceStart))

    override suspend fun getCached(eventId: EventId, instanceStart: Long?): CalendarEvent? =
        database.loadEvents(uid.value, listOf(occurrence(eventId, instanceStart)), false).firstOrNull()

    override suspend fun loadSeries(eventId: EventId, instanceStart: Long?, asSeries: Boolean): CalendarEvent =
        repository.loadEvent(occurrence(eventId, instanceStart), null, !asSeries)

    // An instance start given apart from the id names the occurrence the id does not.
    private fun occurrence(eventId: EventId, instanceStart: Long?): EventId =
        if (instanceStart == null || eventId.instanceStartTs != null) eventId
        else EventId.createRecurring(eventId.realId, instanceStart, eventId.externalId)
}
