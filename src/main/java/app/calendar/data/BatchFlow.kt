/*
 * Wraps an upstream flow of event batches so that collecting it sends every batch through a
 * BatchCollector. The caller's collector therefore sees only converted lists, and each collect
 * call starts a new upstream collection.
 */
package app.calendar.data

import app.calendar3.CalendarEvent
import app.database.Database
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BatchFlow(
    private val upstream: Flow<List<CalendarEvent>>,
    private val withAttendees: Boolean,
    private val repo: CalendarRepositoryImpl,
    private val db: Database,
) : Flow<List<Any>> {
    override suspend fun collect(collector: FlowCollector<List<Any>>) {
        upstream.collect(
            BatchCollector(
                collector,
                withAttendees,
                repo,
                db,
            )
        )
    }
}
