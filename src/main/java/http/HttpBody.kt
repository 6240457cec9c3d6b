/*
 * Request payload kinds: no body at all, or a JSON string sent as the body.
 */
package http

internal sealed class HttpBody {
    object Empty : HttpBody()

    class Json(val value: String) : HttpBody()

    companion object
}
