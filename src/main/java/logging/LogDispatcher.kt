/*
 * Sends each call to every planted LogSink whose tags contain the level, with one timestamp shared
 * by all sinks. The sink list is copied for each dispatch. Exceptions thrown by a sink's tags or
 * log are swallowed, so one failing sink never stops delivery to the rest.
 */
package logging

import app.time.period.Instant2
import kotlinx.datetime.Clock

object LogDispatcher {

    private val trees: MutableList<LogSink> = mutableListOf()

    /**
     * A null sink is ignored. Planting the same sink twice makes it receive every message twice.
     */
    fun plant(tree: LogSink?) {
        if (tree != null) {
            trees.add(tree)
        }
    }

    fun debug(message: String, throwable: Throwable? = null, tag: String? = null) {
        dispatch(LogLevel2.DEBUG, tag, throwable, message)
    }

    fun error(message: String, throwable: Throwable? = null, tag: String? = null) {
        dispatch(LogLevel2.ERROR, tag, throwable, message)
    }

    fun info(message: String, throwable: Throwable? = null, tag: String? = null) {
        dispatch(LogLevel2.INFO, tag, throwable, message)
    }

    fun verbose(message: String, throwable: Throwable? = null, tag: String? = null) {
        dispatch(LogLevel2.VERBOSE, tag, throwable, message)
    }

    fun warn(message: String, throwable: Throwable? = null, tag: String? = null) {
        dispatch(LogLevel2.WARNING, tag, throwable, message)
    }

    private fun dispatch(
        level: LogLevel2,
        tag: String? = null,
        throwable: Throwable?,
        message: String?,
        timestamp: Instant2 = Clock.System.now()
    ) {
        // The copy made by toList lets a sink plant another sink from inside log without breaking
        // this loop. The timestamp default is evaluated once per dispatch, so every sink gets the
        // same instant.
        trees.toList().forEach { tree ->
            runCatching { tree.tags.contains(level) }
                .getOrNull()
                ?.takeIf { it }
                ?.let {
                    runCatching {
                        tree.log(
                            level = level,
                            tag = tag,
                            throwable = throwable,
                            message = message,
                            timestamp = timestamp
                        )
                    }
                }
        }
    }
}
