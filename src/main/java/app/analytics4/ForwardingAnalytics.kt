package app.analytics4

import analytics.Analytics

/**
 * Adapts an AnalyticsProvider to Analytics; every call is forwarded unchanged, with nothing added or
 * dropped.
 */
class ForwardingAnalytics(
    private val analytics: AnalyticsProvider,
) : Analytics {
    override fun logEvent(name: String, params: Map<String, Any?>) {
        analytics.logEvent(name, params)
    }

    override fun logError(name: String, message: String?, throwable: Throwable?) {
        analytics.logError(name, message, throwable)
    }
}
