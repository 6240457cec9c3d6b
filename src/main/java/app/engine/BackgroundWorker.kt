/*
 * Lets a coroutine wait for a bounded time that another caller can cut short.
 */
package app.engine

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class BackgroundWorker {

    private val job = Job()

    // Suspends until cancel() is called or the timeout (in milliseconds) elapses.
    suspend fun runWithTimeout(timeout: Long) {
        // Once cancelled, the job stays cancelled, so later calls return at once.
        if (job.isCancelled) {
            return
        }
        try {
            withContext(job) {
                withTimeout(timeout) {
                    awaitCancellation()
                }
            }
        } catch (e: CancellationException) {
            // Both a timeout and cancel() end the wait here without an error, so callers cannot
            // tell which one happened.
            return
        }
    }

    fun cancel() {
        job.cancel()
    }
}
