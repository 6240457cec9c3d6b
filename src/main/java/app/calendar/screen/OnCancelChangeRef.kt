/*
 * Callable with no arguments that resets the view model's state when invoked.
 */
package app.calendar.screen

import app.schedule.CalendarViewModel

private class OnCancelChangeRef(
    private val viewModel: CalendarViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.resetState()
    }
}
