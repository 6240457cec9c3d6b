/*
 * Callable with no arguments that turns the view model's display off, the opposite of
 * OnCalendarClickRef.
 */
package app.calendar.screen

import app.schedule.CalendarViewModel

private class OnMenuDismissRef(
    private val viewModel: CalendarViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.disableDisplay()
    }
}
