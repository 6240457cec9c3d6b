/*
 * Wraps the view model as a (ClosedRange<Float>) -> Unit, so invoking it passes the range on to
 * onNewFrameSelected.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel

internal class FrameSelectedHandler(private val viewModel: AvailabilityViewModel) :
    (ClosedRange<Float>) -> Unit {
    override fun invoke(range: ClosedRange<Float>) {
        onNewFrameSelected2(range)
    }

    public fun onNewFrameSelected2(range: ClosedRange<Float>) {
        viewModel.onNewFrameSelected(range)
    }
}
