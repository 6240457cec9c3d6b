/*
 * Links RepeatViewModel events to the caller of the repeat sheet, holding the result callback plus
 * the scope, sheet state and dismiss callback needed to call close from a suspending handler.
 */
package calendar.compose

import androidx.compose.material3.SheetState
import eventrepeat.EventRepeatResult
import eventrepeat.RepeatViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Реагирует на событие с результатом: передаёт результат в коллектор,
 * затем закрывает экран повтора.
 */
@Suppress("unused")
private class EventCollector(
  private val collector: (EventRepeatResult) -> Unit,
  private val scope: CoroutineScope,
  private val sheetState: SheetState,
  private val onDismiss: () -> Unit,
) {

  @Suppress("unused")
  private suspend fun invokeTyped(event: RepeatViewModel.RepeatEvent) {
    // Only SetResult has a branch, so any other event does nothing here; collector receives the
    // result before close runs.
    when (event) {
      is RepeatViewModel.RepeatEvent.SetResult -> {
        collector(event.result)

        close(
          scope = scope,
          sheetState = sheetState,
          onDismiss = onDismiss,
        )
      }
    }
  }
}
