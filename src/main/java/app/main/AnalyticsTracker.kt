/*
 * Forwards event and error logging from the EventTracker interface to an Analytics instance,
 * passing every argument through unchanged.
 */
package app.main

import app.analytics.Analytics
import app.analytics4.AnalyticsProvider as EventTracker

/**
 * Adapter that routes [EventTracker] calls to [Analytics].
 */
class AnalyticsTracker(
    private val analytics: Analytics,
) : EventTracker {
    override fun logEvent(name: String, params: Map<String, Any?>) {
        analytics.reportEvent(name, params)
    }

    /**
     * The message and exception may each be null and are forwarded as given.
     */
    override fun logError(name: String, errorMessage: String?, exception: Throwable?) {
        analytics.reportError(name, errorMessage, exception)
    }
}
