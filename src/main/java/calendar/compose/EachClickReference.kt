/*
 * Wraps RepeatViewModel.onEachClick as a no-argument function value; each invocation forwards one
 * call.
 */
package calendar.compose

import eventrepeat.RepeatViewModel

@Suppress("unused")
private class EachClickReference(
  private val viewModel: RepeatViewModel,
) : () -> Unit {

  override fun invoke() {
    viewModel.onEachClick()
  }
}
