/*
 * Sends an event id off for resync under the user id held in the shared uid StateFlow at the
 * moment of the call. accept only passes the id to launchEventSync and returns nothing, while
 * process waits for resyncEvent and then returns whatever replaceEventIds reads from the database
 * for that user and event. With no user, both methods log and skip the sync.
 */
package app.events

import app.calendar.data.EventDatabase
import app.calendar.data.replaceEventIds
import app.merge.CalendarSyncDataService
import calendar.event.CalendarEvent
import calendar.event.EventId
import kotlinx.coroutines.flow.StateFlow
import logging.LogDispatcher

class EventSyncerImpl(
    private val database: EventDatabase,
    private val syncService: CalendarSyncDataService,
    private val uid: StateFlow<Long?>,
) : EventHandler {

    /**
     * Запускает ресинхронизацию события.
     */
    override fun accept(eventId: EventId) {
        val user = uid.value
        if (user != null) {
            syncService.launchEventSync(uid = user, eventId = eventId)
        } else {
            LogDispatcher.debug("user is Empty")
        }
    }

    /*
     * Ресинхронизирует событие и сохраняет его в базе.
     * Без пользователя возвращает null.
     */
    override suspend fun process(eventId: EventId): CalendarEvent? {
        // uid.value is read once, so the null check and both calls below use the same id even if
        // the flow changes meanwhile.
        val userId = uid.value
        if (userId == null) {
            LogDispatcher.error("resyncEventById failed, userId is empty")
            return null
        }
        syncService.resyncEvent(
            uid = userId,
            eventId = eventId,
        )
        // The database read runs only after resyncEvent has returned.
        return database.replaceEventIds(userId, eventId)
    }
}
