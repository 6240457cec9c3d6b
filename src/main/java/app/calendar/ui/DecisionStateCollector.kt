/*
 * Reacts to each emitted CalendarDayState by moving the calendar's selected day. Error states
 * produce no effect, and collection simply continues with the next value.
 */
package app.calendar.ui

import app.time3.TimeZoneUtils
import app.eventtime.CalendarDayState
import calendar.pending.CalendarViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class DecisionStateCollector(
    private val calendarViewModel: CalendarViewModel,
) : FlowCollector<CalendarDayState> {
    override suspend fun emit(value: CalendarDayState) {
        when (value) {
            // Errors are ignored.
            is CalendarDayState.Error -> Unit
            is CalendarDayState.Selected -> {
                // The selected instant is shifted with a zero offset in the view model's current
                // time zone before it is selected, and that zone is read afresh on each emission.
                calendarViewModel.selectDay(
                    TimeZoneUtils.withOffsetMillis(
                        instant = value.selectedDay,
                        offsetMillis = 0L,
                        timeZone = calendarViewModel.timeZone.value,
                    ),
                )
                // Runs after selectDay, with the unshifted selectedDay rather than the shifted
                // one.
                calendarViewModel.emitTimeEvent(value.selectedDay)
            }
        }
    }
}
