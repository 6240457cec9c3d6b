package app.api

/**
 * The default maps keep insertion order, so headers and query stay in the order they were added.
 */
data class RequestConfig(
    val method: HttpMethod2,
    val path: String,
    val headers: MutableMap<String, String> = linkedMapOf(),
    val query: MutableMap<String, List<String>> = linkedMapOf(),
    private val requiresAuthentication: Boolean,
    private val body: Any? = null,
) {
    // The clients read these under their other names.
    val queryParams: MutableMap<String, List<String>> get() = query
    val urlPath: String get() = path
    val httpMethod: HttpMethod2 get() = method
}

/** The clients name the request description ApiRequest and its method enum HttpMethod2. */
typealias ApiRequest = RequestConfig
typealias HttpMethod2 = RequestMethod
