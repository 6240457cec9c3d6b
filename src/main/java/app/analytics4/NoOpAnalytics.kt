/*
 * Implements AnalyticsProvider with empty methods, discarding every logged event and error.
 */
package app.analytics4

class NoOpAnalytics : AnalyticsProvider {
    override fun logEvent(name: String, params: Map<String, Any?>) {}
    override fun logError(
        name: String,
        message: String?,
        throwable: Throwable?,
    ) {}
}
