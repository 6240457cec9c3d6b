/*
 * Schedules a rotation runnable either after a fixed default delay or after an interval obtained
 * from the callback. The callback is asked for the interval each time scheduleNext runs.
 * scheduleDefault uses 15 seconds, which is 15000 ms.
 */
package pulse.report

import com.yandex.pulse.utils.RunnableScheduler
import java.util.concurrent.TimeUnit

class LogRotationScheduler(rotationCallback: Runnable,
        private val intervalCallback: IntervalCallback) : RunnableScheduler(rotationCallback) {

    interface IntervalCallback {
        fun getIntervalMillis(): Long
    }

    fun scheduleNext() {
        g(intervalCallback.getIntervalMillis())
    }

    fun scheduleDefault() {
        super.e(DEFAULT_DELAY_MILLIS)
    }

    companion object {
        private val DEFAULT_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(15)
    }
}
