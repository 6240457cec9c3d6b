/*
 * A cold Flow<Int>: each collect wraps the collector in a DayChangeCollector and subscribes it to
 * calendarFlow, so every Instant2 becomes a page number.
 */
package schedule

import app.time.period.Instant2
import calendar.pending.CalendarViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DayChangeFlow(
    private val calendarFlow: Flow<Instant2?>,
    private val viewModel: CalendarViewModel,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        DayChangeCollector(collector, viewModel).apply {
            calendarFlow.collect(this)
        }
    }
}
