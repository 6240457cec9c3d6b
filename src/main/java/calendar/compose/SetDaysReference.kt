/*
 * Wraps RepeatViewModel.setDays as a (Set<DayOfWeek>) -> Unit value, passing the chosen weekday
 * set through unchanged.
 */
package calendar.compose

import eventrepeat.RepeatViewModel
import java.time.DayOfWeek

@Suppress("unused")
private class SetDaysReference(
  private val viewModel: RepeatViewModel,
) : (Set<DayOfWeek>) -> Unit {

  override fun invoke(days: Set<DayOfWeek>) {
    viewModel.setDays(days)
  }
}
