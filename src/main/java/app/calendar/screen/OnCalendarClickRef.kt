/*
 * Callable with no arguments that turns the view model's display on when invoked.
 */
package app.calendar.screen

import app.schedule.CalendarViewModel

private class OnCalendarClickRef(
    private val viewModel: CalendarViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.enableDisplay()
    }
}
