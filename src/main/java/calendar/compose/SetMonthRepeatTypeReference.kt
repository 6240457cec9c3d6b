/*
 * Wraps RepeatViewModel.setMonthMode as an (EventMonthRepeatTypeUi) -> Unit value, so every
 * selected monthly repeat type is forwarded to the view model unchanged.
 */
package calendar.compose

import eventrepeat.EventMonthRepeatTypeUi
import eventrepeat.RepeatViewModel

@Suppress("unused")
private class SetMonthRepeatTypeReference(
  private val viewModel: RepeatViewModel,
) : (EventMonthRepeatTypeUi) -> Unit {

  override fun invoke(type: EventMonthRepeatTypeUi) {
    viewModel.setMonthMode(type)
  }
}
