/*
 * When its Compose effect is disposed, resets the view model's pending state.
 */
package app.calendar.screen

import androidx.compose.runtime.DisposableEffectResult
import app.schedule.CalendarViewModel

private class DisposeAction(
    private val viewModel: CalendarViewModel
) : DisposableEffectResult {

    override fun dispose() {
        viewModel.resetPending()
    }
}
