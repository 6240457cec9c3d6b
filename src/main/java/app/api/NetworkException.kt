package app.api

import zj.F_2

class NetworkException(
    val response: ApiResponse,
    message: String?,
    private val details: F_2?,
    val requestId: String?,
    statusCode: Int?
) : Throwable(message) {
    /**
     * An explicit statusCode wins, and null falls back to the response's code.
     */
    val statusCode: Int = statusCode ?: response.statusCode

    override fun toString(): String {
        return "Code ${statusCode}, message: ${response}, error: ${details}, reqID: $requestId"
    }
}
