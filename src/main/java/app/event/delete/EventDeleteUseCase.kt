package app.event.delete

import calendar.event.EventId

/** Deletes an event; for an occurrence, [withFollowing] deletes the following ones too. */
interface EventDeleteUseCase {
    suspend fun delete(eventId: EventId, withFollowing: Boolean)
}
