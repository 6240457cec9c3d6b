package app.theme3

import analytics.Analytics
import app.time.period.Instant2
import logging.LogLevel2
import logging.LogSink

class ErrorAnalyticsLogger(private val analytics: Analytics) : LogSink() {
    override fun getTags(): Set<String> = emptySet()
    override fun log(level: LogLevel2, message: String?, throwable: Throwable?, tag: String?, timestamp: Instant2) {
        // Only ERROR entries reach analytics, and a null message is reported as "Error log".
        when (level) {
            LogLevel2.ERROR -> analytics.reportError(message ?: "Error log", tag, throwable)
            else -> {}
        }
    }
}
