package app.event.resync

import app.merge.CalendarSyncDataService
import calendar.event.EventId
import kotlinx.coroutines.flow.StateFlow

/** Resyncs events of the signed-in user [uid]; without one there is nothing to sync. */
class EventResyncUseCaseImpl(
    private val syncService: CalendarSyncDataService,
    private val uid: StateFlow<Long?>,
) : EventResyncUseCase {
    override suspend fun request(eventId: EventId) {
        uid.value?.let { syncService.launchEventSync(it, eventId) }
    }

    override suspend fun resync(eventId: EventId) {
        uid.value?.let { syncService.resyncEvent(it, eventId) }
    }
}
