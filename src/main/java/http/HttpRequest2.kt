/*
 * Immutable description of one outgoing call: base URL, relative path, query parameters, headers,
 * body and HTTP method, with defaults giving a bare GET. RequestSender checks it with hasBody
 * before sending, and OkHttpEngine turns it into an OkHttp request. bodyMethods decides which
 * methods still get an empty body when the body is HttpBody.Empty.
 */
package http

internal class HttpRequest2(
    val baseUrl: String,
    val path: String = "",
    val params: Map<String, Any> = mapOf(),
    val headers: HttpHeaders2 = HttpHeaders2(),
    val body: HttpBody = HttpBody.Empty,
    val method: Method = Method.GET
) {
    enum class Method {
        GET, POST, PUT, PATCH, DELETE
    }

    // A GET request is only valid without a body
    val hasBody
        get() = method != Method.GET || body is HttpBody.Empty

    /**
     * Two requests are equal only when all six constructor properties compare equal, each with its
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpRequest2) return false

        if (baseUrl != other.baseUrl) return false
        if (path != other.path) return false
        if (params != other.params) return false
        if (headers != other.headers) return false
        if (body != other.body) return false
        if (method != other.method) return false

        return true
    }

    /**
     * Combines the same six properties that equals compares, multiplying by 31 at each step, so
     * equal requests hash alike.
     */
    override fun hashCode(): Int {
        var result = baseUrl.hashCode()
        result = 31 * result + path.hashCode()
        result = 31 * result + params.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + body.hashCode()
        result = 31 * result + method.hashCode()
        return result
    }

    override fun toString(): String {
        return "HttpRequest(baseUrl=$baseUrl, path=$path, params=$params, headers=$headers, body=$body, method=$method)"
    }

    companion object {
        /**
         * Methods that get an empty body rather than none when the body is HttpBody.Empty; GET is
         * the only method left out.
         */
        val bodyMethods = listOf(Method.POST, Method.PUT, Method.PATCH, Method.DELETE)
    }
}
