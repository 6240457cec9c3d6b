/*
 * Wraps RepeatViewModel.setRepeatType as an (EventIntervalTypeUi) -> Unit value, so every selected
 * interval type is forwarded to the view model unchanged.
 */
package calendar.compose

import eventrepeat.EventIntervalTypeUi
import eventrepeat.RepeatViewModel

@Suppress("unused")
private class SetIntervalTypeReference(
  private val viewModel: RepeatViewModel,
) : (EventIntervalTypeUi) -> Unit {

  override fun invoke(type: EventIntervalTypeUi) {
    viewModel.setRepeatType(type)
  }
}
