/*
 * Lets the view model's onPreviousDayClick be passed around as a plain () -> Unit click callback.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel

internal class PreviousDayHandler(private val viewModel: AvailabilityViewModel) : () -> Unit {
    override fun invoke() {
        onPreviousDayClick2()
    }

    public fun onPreviousDayClick2() {
        viewModel.onPreviousDayClick()
    }
}
