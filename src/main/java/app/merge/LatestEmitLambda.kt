package app.merge

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class LatestEmitLambda(
    private val calendarSyncDataService: CalendarSyncDataService
) {
    // Re-emits the given timestamp each time a non-empty batch of changes arrives.
    suspend operator fun invoke(collector: FlowCollector<Long>, latest: Long) {
        val flow = getCalendarDataBase(calendarSyncDataService)
            .observeChanges(latest, true, getLocalStatuses())
        // The value emitted is always latest itself, never anything from the batch; empty batches
        // emit nothing.
        TimestampedFlow(NonEmptyFlow(flow), latest)
            .let { collector.emitAll(it) }
    }
}
