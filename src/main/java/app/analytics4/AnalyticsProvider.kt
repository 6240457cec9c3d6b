package app.analytics4

/**
 * The host app's analytics, which the calendar's events and errors are handed to.
 */
interface AnalyticsProvider {
    fun logEvent(name: String, params: Map<String, Any?>)

    fun logError(name: String, message: String?, throwable: Throwable?)
}
