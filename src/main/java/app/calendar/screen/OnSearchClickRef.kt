/*
 * Callable that asks the view model for a refresh when invoked; it does not navigate anywhere
 * itself.
 */
package app.calendar.screen

import app.schedule.CalendarViewModel

private class OnSearchClickRef(
    private val viewModel: CalendarViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.requestRefresh()
    }
}
