/*
 * For each EventsBriefParams, calls navigator.W with an IntervalDetailsNavTarget built from it,
 * then clears loading in the view model.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel
import app.calendar.brief.EventsBriefParams
import app.intervals.IntervalDetailsNavTarget
import x2.n_2

private class ShowAndRefreshLambda(
    private val navigator: n_2,
    private val viewModel: AvailabilityViewModel,
) {
    suspend fun invokeWithModel(model: EventsBriefParams) {
        navigator.W(IntervalDetailsNavTarget(model))
        // Runs only after W returns, so loading stays set until then.
        viewModel.clearLoading()
    }
}
