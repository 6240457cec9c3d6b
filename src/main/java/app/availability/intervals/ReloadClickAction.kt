/*
 * Function object that forwards each invocation to the view model's onReloadClick.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel

internal class ReloadClickAction(
    private val viewModel: AvailabilityViewModel
) : () -> Unit {
    override fun invoke() { viewModel.onReloadClick() }
}
