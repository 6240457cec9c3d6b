package data.repository

import app.calendar.data.EventDatabase
import app.events3.EventRepository
import calendar.event.CalendarEvent
import calendar.event.EventId
import calendar.event.findMaxFlag
import kotlinx.coroutines.flow.StateFlow

class ItemRepositoryImpl(
    private val database: EventDatabase,
    private val networkSource: EventRepository,
    private val uid: StateFlow<Long>,
) : EventGetInfoUseCase {

    /**
     * uid is read once per call, so a later uid change does not affect a query already running.
     */
    override suspend fun loadItems(eventId: EventId, instanceStartTs: Long?, isDraft: Boolean) =
        database.loadEvents(uid.value, listOf(eventId), isDraft, instanceStartTs).findMaxFlag()

    /**
     * The network result is written to the database before it is returned. If saveEvents throws,
     * the caller gets the exception, not the event.
     */
    override suspend fun refreshItems(eventId: EventId, instanceStartTs: Long?, isDraft: Boolean?): CalendarEvent =
        networkSource.loadEvent(eventId, instanceStartTs, isDraft).also { event ->
            database.saveEvents(uid.value, listOf(event))
        }
}
