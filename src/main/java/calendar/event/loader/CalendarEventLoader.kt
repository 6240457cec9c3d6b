package calendar.event.loader

import calendar.event.CalendarEvent
import calendar.event.EventId
import calendar.event.toEventId
import data.repository.EventGetInfoUseCase
import app.calendar.data.EventDatabase
import kotlinx.coroutines.flow.StateFlow

/**
 * Loads one event and records it locally, either as a pending draft or through the regular store.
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
        // Any failure from the use case leaves event null, so the event is then stored the regular
        // way.
        val event = runCatching {
            eventGetInfoUseCase
                .invoke(
                    eventId = eventId,
                    needNewest = true,
                )
        }.getOrNull()
        // Only drafts whose sync status is a draft status are marked pending; the event's own id
        // is used here.
        if (event != null && event.isDraft && event.syncStatus in CalendarEvent.SyncStatus.draftStatuses) {
            database.markDraftPending(
                uid = currentUid,
                eventId = event.toEventId(),
                true,
                true,
            )
        } else {
            database.storeEvent(
                uid = currentUid,
                eventId = eventId,
                dropEventInCache = dropEventInCache
            )
        }
    }
}
