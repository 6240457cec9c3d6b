/*
 * Wraps the view model as an (Instant) -> Unit, so invoking it passes the chosen instant on to
 * onNewDateSelected.
 */
package app.availability.intervals

import app.availability2.AvailabilityViewModel
import kotlinx.datetime.Instant

internal class DateSelectedHandler(private val viewModel: AvailabilityViewModel) :
    (Instant) -> Unit {
    override fun invoke(instant: Instant) {
        onNewDateSelected2(instant)
    }

    public fun onNewDateSelected2(instant: Instant) {
        viewModel.onNewDateSelected(instant)
    }
}
