/*
 * Converts each batch of calendar events from upstream and forwards the converted list downstream,
 * one emit per batch.
 */
package app.calendar.data

import app.calendar3.CalendarEvent
import app.database.Database
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class BatchCollector(
    private val collector: FlowCollector<List<Any>>,
    private val withAttendees: Boolean,
    private val repo: CalendarRepositoryImpl,
    private val db: Database,
) : FlowCollector<List<CalendarEvent>> {
    override suspend fun emit(value: List<CalendarEvent>) {
        val result = if (withAttendees) {
            value.map { toRemoteEventWithDefaults(it, repo.json) }
        } else {
            // Without attendees, the repository maps the whole batch on the Default dispatcher
            // instead of the collector's context.
            withContext(Dispatchers.Default) { ItemLoadTask(repo, value, db).invoke() }
        }
        collector.emit(result)
    }
}
