package app.time3

import kotlin.coroutines.coroutineContext
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/** Emits the current time, then again after every [updateInterval], while the collector is active. */
fun Instant.Companion.currentTimeFlow(updateInterval: Duration): Flow<Instant> = flow {
    // Stops once the collecting coroutine is cancelled.
    while (coroutineContext.isActive) {
        emit(Clock.System.now())
        // Sub-millisecond parts of the interval are dropped.
        delay(updateInterval.inWholeMilliseconds)
    }
}
