package app.analytics

/**
 * The app's analytics: named events with parameters, and named errors.
 */
interface Analytics {
    fun reportEvent(name: String, params: Map<String, Any?>?)

    fun reportError(name: String, message: String?, e: Throwable?)
}
