/*
 * For each emitted map it emits true only when this date has an entry whose shape is not
 * RoundingPolicy.NON, and false when the entry is missing or null.
 */
package calendar.month2

import app.calendar.month.MonthEventDayUi
import app.calendar.month.RoundingPolicy
import app.time.period.CalendarDate
import kotlinx.coroutines.flow.FlowCollector

class DayTypeCollector(
    private val collector: FlowCollector<Boolean>,
    private val date:CalendarDate) :
    FlowCollector<Map<CalendarDate, MonthEventDayUi?>> {
    override suspend fun emit(value: Map<CalendarDate,MonthEventDayUi?>) {
        collector.emit(value[date]?.let { it.shape != RoundingPolicy.NON } ?: false)
    }
}
