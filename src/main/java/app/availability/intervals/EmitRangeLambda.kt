/*
 * Reports a chosen range to its callback, then calls launchFetchEffect with the held scope, sheet
 * holder and action.
 */
package app.availability.intervals

import app.bottombar.SheetStateHolder
import kotlinx.coroutines.CoroutineScope

private class EmitRangeLambda(
    private val onRangeSelected: (ClosedRange<Float>) -> Unit,
    private val scope: CoroutineScope,
    private val sheetStateHolder: SheetStateHolder,
    private val action: () -> Unit,
) {
    suspend fun invokeWithRange(range: ClosedRange<Float>) {
        onRangeSelected.invoke(range)
        // Runs only after the callback returns, so the range is reported before the fetch effect
        // starts.
        launchFetchEffect(scope, sheetStateHolder, action)
    }
}
