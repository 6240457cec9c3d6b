package app.calendar.ui

import Z.P0_2

// Suspends until the state's operation completes, then runs the callback.
internal suspend fun awaitThenRun(sheetState: P0_2, onAfter: () -> Unit) {
    // onAfter runs only if j() returns normally; cancellation or an exception skips it.
    sheetState.j()
    onAfter()
}
