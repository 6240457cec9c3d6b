/*
 * Sends events and errors to AppMetrica through AppMetricaWrapper and serves both Analytics
 * interfaces. The app.analytics.Analytics methods delegate to logEvent and logError, so both paths
 * report identically.
 */
package analytics4

import analytics.Analytics
import logging.LogDispatcher

class AnalyticsReporter(
    private val enableAppAnalyticsTrace: () -> Boolean,
) : Analytics, app.analytics.Analytics {

    override fun logEvent(name: String, params: Map<String, Any?>) {
        AppMetricaWrapper.reportEvent(name, params)
        // The flag is read on every event, so switching it takes effect without recreating the
        // reporter. Events are reported to AppMetrica whether or not it is set.
        if (enableAppAnalyticsTrace()) {
            LogDispatcher.debug("$name: $params", tag = "CLNDR Analytics")
        }
    }

    override fun logError(name: String, message: String?, throwable: Throwable?) {
        AppMetricaWrapper.reportErrorWithCause(name, message, throwable)
    }

    // The app's screens report through app.analytics.Analytics: the same events, under its names.
    override fun reportEvent(name: String, params: Map<String, Any?>?) = logEvent(name, params ?: emptyMap())

    override fun reportError(name: String, message: String?, e: Throwable?) = logError(name, message, e)
}
