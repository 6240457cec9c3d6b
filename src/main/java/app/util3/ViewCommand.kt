/*
 * Sealed view commands; ScrollToTime carries the instant to scroll to.
 */
package app.util3

import app.time.period.Instant2

sealed class ViewCommand {
    data class ScrollToTime(
        val newInstant: Instant2
    ) : ViewCommand()
}
