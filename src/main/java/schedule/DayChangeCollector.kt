/*
 * Turns each nullable Instant2 into a page number by passing it to getHourOfDay with the view
 * model's time zone, then forwards that Int downstream.
 */
package schedule

import shared.getHourOfDay
import app.time.period.Instant2
import calendar.pending.CalendarViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class DayChangeCollector(
    private val collector: FlowCollector<Int>,
    private val viewModel: CalendarViewModel,
) : FlowCollector<Instant2?> {

    override suspend fun emit(value: Instant2?) {
        getDate(value)
    }

    private suspend fun getDate(value: Instant2?) {
        // The time zone is read again on each emission, so a zone change takes effect from the
        // next value on.
        getHourOfDay(value, viewModel.timeZone.value)
            .also { collector.emit(it) }
    }
}
