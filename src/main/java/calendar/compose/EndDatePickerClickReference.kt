/*
 * Wraps RepeatViewModel.onEndDatePickerClick as a no-argument function value; each invocation
 * forwards one call.
 */
package calendar.compose

import eventrepeat.RepeatViewModel

@Suppress("unused")
private class EndDatePickerClickReference(
  private val viewModel: RepeatViewModel,
) : () -> Unit {

  override fun invoke() {
    viewModel.onEndDatePickerClick()
  }
}
