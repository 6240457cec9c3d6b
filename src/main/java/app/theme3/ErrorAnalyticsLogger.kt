/*
 * Forwards only error-level records to analytics, putting a fixed text in place of a null message
 * and passing tag and throwable through; every other level is dropped.
 */
package app.theme3

import analytics.Analytics
import app.time.period.Instant2
import logging.LogLevel2
import logging.LogSink

class ErrorAnalyticsLogger(private val analytics: Analytics) : LogSink {
    override val tags: Set<LogLevel2> = emptySet()
    override fun log(level: LogLevel2, tag: String?, throwable: Throwable?, message: String?, timestamp: Instant2) {
        when (level) {
            LogLevel2.ERROR -> analytics.logError(message ?: "Error log", tag, throwable)
            else -> {}
        }
    }
}
