/*
 * Converts each received page number back into a date with toZonedDate in the view model's current
 * time zone, then selects that day.
 */
package schedule

import app.schedule.day.toZonedDate
import calendar.pending.CalendarViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class SelectedDayCollector(
    private val viewModel: CalendarViewModel,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        updateDate(value)
    }

    private fun updateDate(value: Int) {
        toZonedDate(value, viewModel.timeZone.value)
            .also { viewModel.selectDay(it) }
    }
}
