/*
 * Mutable name-to-value map of request headers; setting the same name again replaces its earlier
 * value, and setOAuthToken writes "Authorization: OAuth <token>".
 */
package http

internal class HttpHeaders2 {
    val values = mutableMapOf<String, String>()

    fun setOAuthToken(token: String) {
        setHeader("Authorization", "OAuth " + token)
    }

    fun setHeader(name: String, value: String) {
        values.put(name, value)
    }
}
