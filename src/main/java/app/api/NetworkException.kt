/*
 * A Throwable that carries the ApiResponse it came from, a request ID, optional JSON details and a
 * status code; an explicit code takes priority over the response's own code.
 */
package app.api

import kotlinx.serialization.json.JsonObject

class NetworkException(
    val response: ApiResponse,
    message: String?,
    private val details: JsonObject?,
    val requestId: String?,
    statusCode: Int?
) : Throwable(message) {
    val statusCode: Int = statusCode ?: response.statusCode

    override fun toString(): String {
        return "Code ${statusCode}, message: ${response}, error: ${details}, reqID: $requestId"
    }
}
