package app.analytics4

import analytics.Analytics

/**
 * Adapts an EventListItems to Analytics; every call is forwarded unchanged, with nothing added or
 * dropped.
 */
class ForwardingAnalytics(
    private val analytics: EventListItems,
) : Analytics {
    override fun logEvent(name: String, params: Map<String, Any?>) {
        analytics.logEvent(name, params)
    }

    override fun logError(name: String, message: String?, throwable: Throwable?) {
        analytics.logError(name, message, throwable)
    }
}
