package app.event.resync

import calendar.event.EventId

/** Brings the stored copy of an event in line with the server's. */
interface EventResyncUseCase {
    /** Asks for the event to be synced with the next sync. */
    suspend fun request(eventId: EventId)

    /** Reads the event from the server now and stores it. */
    suspend fun resync(eventId: EventId)
}
