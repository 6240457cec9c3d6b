/*
 * Routes the LogSink calls: leveled and debug messages go to LogDispatcher under their tag, while
 * errors, throwables and events go to AppMetricaWrapper.
 */
package app.diagnostics

import analytics4.AppMetricaWrapper
import app.logging.Logger2.LogLevel2
import app.telemetry.LogSink
import logging.LogDispatcher

class LogBridge : LogSink {

    override fun log(level: LogLevel2, tag: String, message: () -> String) {
        // Each branch calls the message lambda once, and only when the call is made.
        when (level) {
            LogLevel2.Debug -> LogDispatcher.debug(message(), tag = tag)
            LogLevel2.Info -> LogDispatcher.info(message(), tag = tag)
            LogLevel2.Warning -> LogDispatcher.warn(message(), tag = tag)
            LogLevel2.Error -> LogDispatcher.error(message(), tag = tag)
        }
    }

    override fun logDebug(tag: String, messageProvider: () -> String) {
        LogDispatcher.debug(messageProvider(), tag = tag)
    }

    override fun logError(error: String) {
        AppMetricaWrapper.reportErrorMessage(error, null)
    }

    override fun logThrowable(error: Throwable, message: String?) {
        // A null message is reported as "Error".
        AppMetricaWrapper.reportThrowable(message ?: "Error", error)
    }

    override fun logEvent(event: String, params: Map<String, Any>?) {
        // Null params become an empty map.
        AppMetricaWrapper.reportEvent(event, params ?: emptyMap())
    }
}
