package app.event.patch

import app.time.period.Instant2
import calendar.event.EventId

/** patchEvent patches one occurrence of an event on the server; offline, or when that fails, the event is updated locally. */
interface EventPatcher {
    suspend fun patchEvent(
        eventId: EventId,
        instanceStartTs: Instant2,
        allDay: Boolean,
        applyToFuture: Boolean
    )

    /** Sends a task's done mark for one occurrence. */
    suspend fun patchStatus(
        eventId: EventId,
        eventStart: Instant2,
        eventIsAllDay: Boolean,
        isCompleted: Boolean
    )
}
