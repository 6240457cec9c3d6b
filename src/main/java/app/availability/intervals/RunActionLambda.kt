/*
 * Runs the held action on each call and ignores both the scope and the float argument.
 */
package app.availability.intervals

import kotlinx.coroutines.CoroutineScope

private class RunActionLambda(private val action: () -> Unit) {
    suspend fun invokeWithFloat(scope: CoroutineScope, value: Float) {
        action.invoke()
    }
}
