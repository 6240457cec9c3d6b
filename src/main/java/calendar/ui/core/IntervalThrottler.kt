/*
 * Wraps an action so it runs at most once per intervalMillis of wall-clock time. Calls inside the
 * window are dropped, not queued.
 */
package calendar.ui.core

import kotlinx.datetime.Clock

class IntervalThrottler internal constructor(private val intervalMillis: Long) : EventThrottler {
    /**
     * A zero start lets the first call run, unless intervalMillis exceeds the current epoch time.
     */
    private var lastInvokedAt = 0L

    private fun now(): Long {
        val clock = Clock.System.now()
        return clock.toEpochMilliseconds()
    }

    private fun invokeIfDue(event: () -> Unit) {
        if (now() - lastInvokedAt >= intervalMillis) {
            event()
            // The time is taken after the event returns, so the window counts from its end. For
            // example, with 500 ms and a 200 ms event started at 1000, the next run is allowed at
            // 1700.
            lastInvokedAt = now()
        }
    }

    override fun throttle(event: () -> Unit): () -> Unit {
        // Every wrapper shares this instance's lastInvokedAt, so wrappers made by one throttler
        // throttle each other.
        return { invokeIfDue(event) }
    }
}
