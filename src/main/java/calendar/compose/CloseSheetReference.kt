/*
 * Wraps a sheet close action as a no-argument function value, holding the coroutine scope, sheet
 * state and dismiss callback that close needs on every call.
 */
package calendar.compose

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@Suppress("unused")
private class CloseSheetReference(
  private val scope: CoroutineScope,
  private val sheetState: SheetState,
  private val onDismiss: () -> Unit,
) : () -> Unit {

  override fun invoke() {
    closeSheet()
  }

  private fun closeSheet() {
    close(
      scope = scope,
      sheetState = sheetState,
      onDismiss = onDismiss,
    )
  }
}
