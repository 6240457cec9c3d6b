package app.event.delete

import app.calendar.data.EventDatabase
import calendar.event.EventId
import kotlinx.coroutines.flow.StateFlow

/** Marks the event of the user [uid] deleted in the store; the sync pushes it to the server. */
class EventDeleteUseCaseImpl(
    private val database: EventDatabase,
    private val uid: StateFlow<Long?>,
) : EventDeleteUseCase {
    override suspend fun delete(eventId: EventId, withFollowing: Boolean) =
        database.deleteEvent(uid.value, eventId, withFollowing)
}
