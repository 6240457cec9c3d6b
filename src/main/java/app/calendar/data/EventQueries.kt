package app.calendar.data

import event.EventId

suspend fun EventDatabase.removeAttachments(eventId: Long?, item: Long) {
    removeAttachments(eventId, listOf(item))
}

/**
 * Wraps one id as a list and returns the first result.
 */
suspend fun EventDatabase.replaceEventIds(eventId: Long?, item: EventId) =
    replaceEventIds(eventId, listOf(item), false).first()
