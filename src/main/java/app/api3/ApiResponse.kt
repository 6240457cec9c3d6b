/*
 * Sealed result of one HTTP call. unwrap yields the decoded body for Success and null for
 * NotModified. It throws for the other two: CancellationException for Cancelled and
 * IllegalStateException naming the class for Unexpected.
 */
package app.api3

import java.util.concurrent.CancellationException

sealed class ApiResponse{
    data class Success(
        val response: Any,
        val eTag: String?
    ) : ApiResponse()
    class NotModified : ApiResponse()

    class Unexpected : ApiResponse()
    class Cancelled : ApiResponse()

    fun unwrap(): Any?
    {
        return when (this) {
            is Cancelled -> throw CancellationException("http call was cancelled")
            is NotModified -> null
            is Success -> response
            is Unexpected -> throw IllegalStateException(this::class.simpleName)
        }
    }
}
