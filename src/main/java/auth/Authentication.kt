package auth

/** A way of signing a request: it adds its values to the request's query and headers in place. */
interface Authentication {
    fun addAuthHeaders(query: Map<String, Any?>, headers: MutableMap<String, Any?>)
}

typealias Authentication2 = Authentication
