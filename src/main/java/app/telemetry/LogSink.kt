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
}
