/*
 * Runs a LooperLongTaskMonitor with a 50 ms threshold on its own HandlerThread and posts timed
 * sleeps to it. An 80 ms task that ends before any listener exists is delivered when setListener
 * is called. A 10 ms task is never reported, a 50 ms task is, and nothing is reported after stop.
 * runAndWait posts a latch after each task, so the test waits until the task's message has
 * finished.
 */
package performance.longtask

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LooperLongTaskMonitorTest {

    @Test
    fun messagesOverTheThresholdAreReportedOnceAListenerIsSet() {
        val thread = HandlerThread("long-tasks").apply { start() }
        val handler = Handler(thread.looper)
        // Threshold 50 ms: the 50 ms task below is reported, so a duration equal to the threshold
        // counts.
        val monitor = LooperLongTaskMonitor(thread.looper, 50)
        monitor.start()

        fun runAndWait(work: () -> Unit) {
            val done = CountDownLatch(1)
            // The latch message runs after work on the same looper, so the wait covers the whole
            // of work's message.
            handler.post { work() }
            handler.post { done.countDown() }
            assertTrue(done.await(5, TimeUnit.SECONDS))
        }

        // Reported before a listener exists: kept until one is set.
        runAndWait { SystemClock.sleep(80) }
        runAndWait { SystemClock.sleep(10) }

        val reported = mutableListOf<LongTask>()
        monitor.setListener { tasks -> synchronized(reported) { reported += tasks } }
        // Asserted right after setListener, so the kept task is handed over during that call.
        assertEquals(listOf(80L), reported.map { it.duration })

        runAndWait { SystemClock.sleep(50) }
        monitor.stop()
        // After stop, even a 200 ms task is not reported.
        runAndWait { SystemClock.sleep(200) }
        thread.quitSafely()

        // Read under the same lock that the listener uses.
        assertEquals(listOf(80L, 50L), synchronized(reported) { reported.map { it.duration } })
        // endTime equals startTime plus the 80 ms duration.
        assertEquals(reported[0].startTime + 80, reported[0].endTime)
    }
}
