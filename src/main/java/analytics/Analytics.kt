package analytics

/**
 * Product analytics sink: named events with their parameters, and named errors.
 */
interface Analytics {
    fun logEvent(name: String, params: Map<String, Any?>)

    fun logError(name: String, message: String?, throwable: Throwable?)
}

/** Sends an event that carries no parameters of its own. */
fun Analytics.sendWithDefaults(name: String) = logEvent(name, emptyMap())
