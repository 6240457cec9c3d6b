/*
 * Callable that receives a chosen ScheduleMode and passes it straight to the view model as the new
 * view mode.
 */
package app.calendar.screen

import app.schedule.CalendarViewModel
import app.schedule.ScheduleMode

private class OnItemSelectedRef(
    private val viewModel: CalendarViewModel
) : (ScheduleMode) -> Unit {

    override fun invoke(value: ScheduleMode) {
        viewModel.setViewMode(value)
    }
}
