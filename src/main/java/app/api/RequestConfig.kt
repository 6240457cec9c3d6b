package app.api

/**
 * The default maps keep insertion order, so headers and query stay in the order they were added.
 */
data class RequestConfig(
    val method: HttpMethod2,
    val path: String,
    val headers: Map<String, String> = linkedMapOf(),
    val query: Map<String, String> = linkedMapOf(),
    private val requiresAuthentication: Boolean,
    private val body: Any? = null,
)
