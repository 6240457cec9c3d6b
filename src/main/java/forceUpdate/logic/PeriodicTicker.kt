package forceUpdate.logic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Periodically invokes [onTick] at the interval derived from [intervalMillis] (in seconds).
 * [intervalMillis] <= 0 → no delay between ticks.
 * [intervalMillis] > 0  → seconds interval, converted to delay as intervalMillis * 1000.
 */
class PeriodicTicker(
    private val intervalMillis: Long,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    private val onTick: suspend () -> Unit,
) {
    private var job: Job? = null

    /**
     * Starts repeatedly calling [onTick] until [stop] is called or the scope is cancelled.
     */
    fun start() {
        // Prevents a second loop. stop clears the job, so start works again after it.
        if (job != null) return

        job = scope.launch {
            while (isActive) {
                // The value is in seconds despite the name. For example, 30 gives a delay of 30000
                // ms.
                val computedDelay = if (intervalMillis > 0L) {
                    intervalMillis * 1000L
                } else {
                    // delay(0) returns at once, so ticks run back to back, paced only by onTick
                    // itself.
                    0L
                }
                // The first tick waits a full interval. Call runOnce for an immediate tick.
                delay(computedDelay)
                if (!isActive) break
                onTick()
            }
        }
    }

    /**
     * Stops the polling job, if running.
     */
    fun stop() {
        job?.cancel()
        job = null
    }

    /**
     * Invokes [onTick] once asynchronously.
     */
    fun runOnce() {
        // Not tied to job, so stop does not cancel this call.
        scope.launch { onTick() }
    }
}
