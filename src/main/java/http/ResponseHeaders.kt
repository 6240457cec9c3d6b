/*
 * Read-only view of response headers; lookup ignores case and returns the last value for a name.
 */
package http

import okhttp3.Headers

internal class ResponseHeaders(private val headers: Headers) {
    fun get(name: String): String? {
        return headers[name]
    }
}
