package eventinfo

import app.calendar.data.EventDatabase
import calendar.event.CalendarEvent
import calendar.event.EventId
import calendar.event.toEventId
import data.repository.EventGetInfoUseCase
import kotlinx.coroutines.flow.StateFlow

class DefaultEventInfoFetcher(
    private val database: EventDatabase,
    private val uid: StateFlow<Long?>,
    private val eventGetInfoUseCase: EventGetInfoUseCase
): ResultHandler {
    override suspend fun handle(id: EventId, serial: Boolean) {
        // The value is read once, so both branches use the same uid.
        val uid: Long? = uid.value
        // A failed lookup is passed on to the caller
        val event: CalendarEvent? = eventGetInfoUseCase.loadItems(id, null, true)

        // Only a draft that exists on this device alone is removed. Anything else is
        // marked detached as a draft to push.
        if (event?.isDraft == true && event.syncStatus in CalendarEvent.SyncStatus.localOnly) {
            database.removeEvent(uid, event.toEventId(), remote = true, stornoStatus = true)
        } else {
            database.detachEvent(uid, id, serial)
        }
    }
}
