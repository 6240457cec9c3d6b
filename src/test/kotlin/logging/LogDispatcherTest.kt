/*
 * Plants a sink that always throws, then one that records only ERROR, and logs one debug line and
 * one error line through LogDispatcher. The recording sink must see just the error, formatted as
 * level, tag, message and the throwable's message. This shows both the filtering by a sink's tags
 * and that the throwing sink planted first doesn't keep the later sink from logging.
 */
package logging

import app.time.period.Instant2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogDispatcherTest {
    /**
     * Receives only the levels listed in tags, and keeps one formatted line per call.
     */
    private class Recording(override val tags: Set<LogLevel2>) : LogSink {
        val lines = mutableListOf<String>()

        override fun log(level: LogLevel2, tag: String?, throwable: Throwable?, message: String?, timestamp: Instant2) {
            lines += "$level $tag $message ${throwable?.message}"
        }
    }

    private object Failing : LogSink {
        override val tags: Set<LogLevel2> = LogLevel2.entries.toSet()

        override fun log(level: LogLevel2, tag: String?, throwable: Throwable?, message: String?, timestamp: Instant2) {
            throw IllegalStateException("disk full")
        }
    }

    @Test
    fun eachSinkGetsOnlyItsLevelsAndAFailingSinkStopsNoOther() {
        val errors = Recording(setOf(LogLevel2.ERROR))
        LogDispatcher.plant(Failing)
        LogDispatcher.plant(errors)

        LogDispatcher.debug("loading")
        LogDispatcher.error("sync failed", IllegalArgumentException("bad layer"), tag = "sync")

        // The debug line is absent because errors lists only ERROR.
        assertEquals(listOf("ERROR sync sync failed bad layer"), errors.lines)
    }
}
