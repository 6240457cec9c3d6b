/*
 * Lets the view model's onSaveClick be passed around as a plain () -> Unit click callback.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel

internal class SaveClickHandler(private val viewModel: AvailabilityViewModel) : () -> Unit {
    override fun invoke() {
        onSaveClick2()
    }

    public fun onSaveClick2() {
        viewModel.onSaveClick()
    }
}
