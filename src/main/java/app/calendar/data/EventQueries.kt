/*
 * Provides shortcuts on EventDatabase for one item: deleting a single id, or loading one key and
 * taking the first result.
 */
package app.calendar.data

import calendar.event.EventId

suspend fun EventDatabase.deleteEventById(eventId: Long?, item: Long) {
    deleteEvents(eventId, listOf(item))
}

suspend fun EventDatabase.replaceEventIds(eventId: Long?, item: EventId) =
    loadEvents(eventId, listOf(item), false).first()
