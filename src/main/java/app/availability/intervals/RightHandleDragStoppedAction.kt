/*
 * Function object that forwards each invocation to the view model's onRightHandleDragStopped
 * handler.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel

internal class RightHandleDragStoppedAction(
    private val viewModel: AvailabilityViewModel
) : () -> Unit {
    override fun invoke() { viewModel.onRightHandleDragStopped() }
}
