package app.calendar.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

// Suspends until the state's operation completes, then runs the callback.
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun awaitThenRun(sheetState: SheetState, onAfter: () -> Unit) {
    // onAfter runs only if hide() returns normally; cancellation or an exception skips it.
    sheetState.hide()
    onAfter()
}
