package analytics4

import analytics.Analytics
import logging.LogDispatcher

class AnalyticsReporter(
    private val enableAppAnalyticsTrace: () -> Boolean,
) : Analytics {

    override fun logEvent(name: String, params: Map<String, Any?>) {
        AppMetricaWrapper.reportEvent(name, params)
        // The flag is read on every event, so toggling it applies without rebuilding the reporter.
        if (enableAppAnalyticsTrace()) {
            LogDispatcher.debug("$name: $params", tag = "CLNDR Analytics")
        }
    }

    override fun logError(name: String, message: String?, throwable: Throwable?) {
        AppMetricaWrapper.reportErrorWithCause(name, message, throwable)
    }

}
