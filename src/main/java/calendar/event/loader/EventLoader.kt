package calendar.event.loader

import calendar.event.EventId

/** Deletes an event on this device: drops it when it never reached the server, else marks it deleted to push. */
interface EventLoader {
    suspend fun loadEvents(eventId: EventId, dropEventInCache: Boolean)
}
