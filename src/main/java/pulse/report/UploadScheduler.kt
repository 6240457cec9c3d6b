/*
 * Tracks the delays handed to the inherited RunnableScheduler methods. scheduleDefaultDelay passes
 * 15 s and the short paths pass 3 s. After a failure, onUploadFinished passes delayMillis, which
 * starts at 15 s, grows 10% per failure up to 10 minutes and returns to 15 s after a success.
 */
package pulse.report

import com.yandex.pulse.utils.RunnableScheduler
import java.util.concurrent.TimeUnit

internal class UploadScheduler(uploadCallback: Runnable) : RunnableScheduler(uploadCallback) {

    private var delayMillis: Long

    fun scheduleDefaultDelay() {
        super.e(defaultIntervalMillis)
    }

    fun rescheduleShortDelay() {
        f()
        g(shortIntervalMillis)
    }

    fun onUploadFinished(uploadSuccessful: Boolean) {
        if (!uploadSuccessful) {
            // The current delay is passed before it grows, so successive failures pass 15000, then
            // 16500, then 18150.
            g(delayMillis)
            delayMillis = computeBackoff(delayMillis)
        } else {
            delayMillis = initialIntervalMillis
            g(shortIntervalMillis)
        }
    }

    companion object {
        private val defaultIntervalMillis = TimeUnit.SECONDS.toMillis(15)
        private val maxBackoffMillis = TimeUnit.MINUTES.toMillis(10)
        private val shortIntervalMillis = TimeUnit.SECONDS.toMillis(3)
        private val initialIntervalMillis = TimeUnit.SECONDS.toMillis(15)

        // Grows the wait by 10%, capped at maxBackoffMillis.
        private fun computeBackoff(previousWaitMillis: Long): Long {
            val computedWait = (previousWaitMillis * 1.1).toLong()
            if (computedWait < 0 || computedWait > maxBackoffMillis) {
                return maxBackoffMillis
            }
            return computedWait
        }
    }

    init {
        delayMillis = initialIntervalMillis
    }
}
