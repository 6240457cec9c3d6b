/*
 * For each state it receives, calls launchFetchEffect with the held scope, sheet holder and
 * action; the state value itself is never read.
 */
package app.availability.intervals

import app.availability2.AvailabilityState
import app.bottombar.SheetStateHolder
import kotlinx.coroutines.CoroutineScope

private class RunInScopeLambda(
    private val scope: CoroutineScope,
    private val sheetStateHolder: SheetStateHolder,
    private val action: () -> Unit,
) {
    suspend fun invokeWithState(state: AvailabilityState) {
        launchFetchEffect(scope, sheetStateHolder, action)
    }
}
