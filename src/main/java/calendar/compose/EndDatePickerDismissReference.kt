/*
 * Wraps RepeatViewModel.onEndDatePickerDismiss as a no-argument function value; each invocation
 * forwards one call.
 */
package calendar.compose

import eventrepeat.RepeatViewModel

@Suppress("unused")
private class EndDatePickerDismissReference(
  private val viewModel: RepeatViewModel,
) : () -> Unit {

  override fun invoke() {
    viewModel.onEndDatePickerDismiss()
  }
}
