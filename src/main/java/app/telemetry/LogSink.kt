package app.telemetry

import app.logging.Logger2.LogLevel2

/**
 * Receives the app's log lines, errors and analytics events.
 */
interface LogSink {
    fun log(level: LogLevel2, tag: String, message: () -> String)

    fun logDebug(tag: String, messageProvider: () -> String)

    fun logError(error: String)

    fun logThrowable(error: Throwable, message: String?)

    fun logEvent(event: String, params: Map<String, Any>?)

    /** Short forms the observability and push classes call. */
    fun debug(tag: String, message: () -> String) = logDebug(tag, message)

    fun log(tag: String, message: () -> String) = logDebug(tag, message)

    /**
     * Null values are left out of the event.
     */
    @Suppress("UNCHECKED_CAST")
    fun report(event: String, params: Map<String, Any?>) =
        logEvent(event, params.filterValues { it != null } as Map<String, Any>)

    fun event(event: String, params: Map<String, Any?>) = report(event, params)

    fun error(error: Throwable, message: String?) = logThrowable(error, message)
}
