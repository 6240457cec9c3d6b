/*
 * Wraps RepeatViewModel.onEachValueChange as an (Int) -> Unit value, passing the received integer
 * through unchanged.
 */
package calendar.compose

import eventrepeat.RepeatViewModel

@Suppress("unused")
private class EachValueChangeReference(
  private val viewModel: RepeatViewModel,
) : (Int) -> Unit {

  override fun invoke(value: Int) {
    viewModel.onEachValueChange(value)
  }
}
