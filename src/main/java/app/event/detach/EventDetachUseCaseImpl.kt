package app.event.detach

import app.calendar.data.EventDatabase
import calendar.event.EventId
import kotlinx.coroutines.flow.StateFlow

/** Marks the event of the user [uid] detached in the store; the sync pushes it to the server. */
class EventDetachUseCaseImpl(
    private val database: EventDatabase,
    private val uid: StateFlow<Long?>,
) : EventDetachUseCase {
    override suspend fun detach(eventId: EventId, withFollowing: Boolean) =
        database.detachEvent(uid.value, eventId, withFollowing)
}
