/*
 * Carries the details of a failed call: a name, an optional status code, request id and cause.
 * Factory builds the 401 case.
 */
package app.api

import io.ktor.http.HttpStatusCode

data class ErrorAnalyticsInfo(
    val name: String,
    val code: Int?,
    val requestId: String?,
    val throwable: Throwable?,
) {
    companion object Factory {
        /**
         * Produces code 401 with a cause whose message is "401 Unauthorized" and no request id.
         */
        fun unauthorized(): ErrorAnalyticsInfo =
            ErrorAnalyticsInfo(
                name = "Unauthorized",
                code = HttpStatusCode.Unauthorized.value,
                requestId = null,
                throwable = Throwable(
                    "${HttpStatusCode.Unauthorized.value} ${HttpStatusCode.Unauthorized.description}",
                ),
            )
    }
}
