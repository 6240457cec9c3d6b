/*
 * A flow wrapper that, on every collect, passes the upstream event batches through a
 * MappedCollector. That collector does the attendee lookup or the repository mapping before
 * sending results on.
 */
package app.calendar.data

import app.calendar3.CalendarEvent
import app.database.Database
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedFlow(
    private val upstream: Flow<List<CalendarEvent>>,
    private val withAttendees: Boolean,
    private val db: Database,
    private val repo: CalendarRepositoryImpl,
) : Flow<List<Any>> {
    override suspend fun collect(collector: FlowCollector<List<Any>>) {
        upstream.collect(
            MappedCollector(
                collector,
                withAttendees,
                db,
                repo,
            )
        )
    }
}
