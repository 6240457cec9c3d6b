/*
 * Passes log calls to a set of sinks.
 */
package app.logging

import app.telemetry.LogSink

object Logger2 {

    /**
     * With no sinks, dispatch does nothing.
     */
    private var sinks: Array<LogSink> = emptyArray()

    fun error(tag: String, message: () -> String) {
        dispatch(
            level = LogLevel2.Error,
            tag = tag,
            message = message
        )
    }

    /**
     * Each sink receives the message lambda unevaluated, so building the text is left to the sink.
     */
    private fun dispatch(level: LogLevel2, tag: String, message: () -> String) {
        sinks.forEach { sink ->
            sink.log(
                level = level,
                tag = tag,
                message = message
            )
        }
    }

    enum class LogLevel2 {
        Debug,
        Info,
        Warning,
        Error
    }
}
