/*
 * Wraps RepeatViewModel.onSaveClick as a no-argument function value; each invocation forwards one
 * call.
 */
package calendar.compose

import eventrepeat.RepeatViewModel

@Suppress("unused")
private class SaveClickReference(
  private val viewModel: RepeatViewModel,
) : () -> Unit {

  override fun invoke() {
    viewModel.onSaveClick()
  }
}
