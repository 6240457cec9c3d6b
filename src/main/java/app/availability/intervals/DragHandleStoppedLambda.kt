package app.availability.intervals

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending extension that ignores delta and its scope and just invokes callback.
 */
internal suspend fun CoroutineScope.DragHandleStoppedLambda(
    delta: Float,
    callback: () -> Unit
) = callback()
