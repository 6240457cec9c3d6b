/*
 * Converts each upstream batch of events and emits the converted list downstream.
 */
package app.calendar.data

import app.calendar3.CalendarEvent
import app.database.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class MappedCollector(
    private val collector: FlowCollector<List<Any>>,
    private val withAttendees: Boolean,
    private val db: Database,
    private val repo: CalendarRepositoryImpl,
) : FlowCollector<List<CalendarEvent>> {
    override suspend fun emit(value: List<CalendarEvent>) {
        val result = if (withAttendees) {
            // Attendee resources for the whole batch are fetched in one query by event id, then
            // grouped so that each event looks up its own rows.
            val ids = value.map { it.id }
            val resources = db.tagQueries.selectByEventIds(ids).executeAsList()
            val grouped = resources.groupBy { it.eventId }
            // An event with no matching rows gets null from the grouped lookup.
            value.map { toRemoteEventWithAttendees(it, repo.json, grouped[it.id]) }
        } else {
            withContext(Dispatchers.Default) { ItemLoadAction(repo, value, db).invoke() }
        }
        collector.emit(result)
    }
}
