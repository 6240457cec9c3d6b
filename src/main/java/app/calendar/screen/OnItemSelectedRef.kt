package app.calendar.screen

import app.schedule.CalendarViewModel
import app.schedule.FullScheduleType

/**
 * Callback object that passes each selected item straight to the view model.
 */
private class OnItemSelectedRef(
    private val viewModel: CalendarViewModel
) : (FullScheduleType) -> Unit {

    override fun invoke(value: FullScheduleType) {
        viewModel.onItemSelected(value)
    }
}
