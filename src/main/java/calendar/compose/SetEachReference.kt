/*
 * Wraps RepeatViewModel.setEach as an (Int) -> Unit value, passing each integer through unchanged.
 */
package calendar.compose

import eventrepeat.RepeatViewModel

@Suppress("unused")
private class SetEachReference(
  private val viewModel: RepeatViewModel,
) : (Int) -> Unit {

  override fun invoke(value: Int) {
    viewModel.setEach(value)
  }
}
