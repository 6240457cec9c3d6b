package app.analytics4

/**
 * Takes the app's analytics events and errors.
 */
interface EventTracker {
    fun reportEvent(name: String, params: Map<String, Any?>)

    fun reportError(name: String, errorMessage: String?, exception: Throwable?)
}
