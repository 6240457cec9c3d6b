package calendar.event.loader

import calendar.event.CalendarEvent
import calendar.event.EventId
import calendar.event.toEventId
import data.repository.EventGetInfoUseCase
import app.calendar.data.EventDatabase
import kotlinx.coroutines.flow.StateFlow

/**
 * Deletes one event locally: a draft that never reached the server is dropped, any other event is
 * stored as a deleted draft to push.
 */
class CalendarEventLoader(
    private val database: EventDatabase,
    private val uid: StateFlow<Long>,
    private val eventGetInfoUseCase: EventGetInfoUseCase,
) : EventLoader {
    override suspend fun loadEvents(
        eventId: EventId,
        dropEventInCache: Boolean
    ) {
        // The uid is read once, before the event is fetched.
        val currentUid = uid.value
        // A failed lookup is passed on to the caller
        val event =
            eventGetInfoUseCase
                .loadItems(eventId, null, true)
        // Only a draft that exists on this device alone is dropped; the event's own id is used here.
        if (event != null && event.isDraft && event.syncStatus in CalendarEvent.SyncStatus.localOnly) {
            database.removeEvent(
                uid = currentUid,
                eventId = event.toEventId(),
                true,
                true,
            )
        } else {
            database.deleteEvent(
                uid = currentUid,
                eventId = eventId,
                applyToFuture = dropEventInCache
            )
        }
    }
}
