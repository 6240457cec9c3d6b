/*
 * Lets the view model's onNextDayClick be passed around as a plain () -> Unit click callback.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel

internal class NextDayHandler(private val viewModel: AvailabilityViewModel) : () -> Unit {
    override fun invoke() {
        onNextDayClick2()
    }

    public fun onNextDayClick2() {
        viewModel.onNextDayClick()
    }
}
