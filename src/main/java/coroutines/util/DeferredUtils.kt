/*
 * Reads a Deferred's value without suspending, giving null unless it completed normally.
 */
package coroutines.util

import kotlinx.coroutines.Deferred

fun <T> Deferred<T>.getCompletedOrNull(): T? =
    when {
        isActive -> null
        isCancelled -> null
        isCompleted -> getCompleted()
        else -> null
    }
