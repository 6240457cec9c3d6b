package app.event.detach

import calendar.event.EventId

/** Takes an event out of my calendar; for an occurrence, [withFollowing] the following ones too. */
interface EventDetachUseCase {
    suspend fun detach(eventId: EventId, withFollowing: Boolean)
}
