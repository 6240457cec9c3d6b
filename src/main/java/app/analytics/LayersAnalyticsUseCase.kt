package app.analytics

/**
 * Reports an answer of get-user-layers that listed no layers, with the answer's fields.
 */
fun interface LayersAnalyticsUseCase {
    fun track(params: Map<String, Any?>)
}
