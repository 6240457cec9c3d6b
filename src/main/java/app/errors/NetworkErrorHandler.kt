/*
 * Logs every API client network error to analytics and resets the session on HTTP 401. The
 * constructor is private, so Factory.register is the only way to make one, and it installs the new
 * instance as ApiClient.errorHandler in place of any earlier one.
 */
package app.errors

import analytics.Analytics
import app.api.ApiClient
import app.api.NetworkException as ClientException
import app.api.EventResultListener as ErrorHandler
import app.session.SessionSource

class NetworkErrorHandler private constructor(
    private val sdkProfile: SessionSource,
    private val analytics: Analytics
) : ErrorHandler {

    override fun onEvent(exception: ClientException) {
        analytics.logEvent("Network error", errorParams(exception))
        if (exception.statusCode == 401) {
            sdkProfile.reset()
        }
    }

    /**
     * A null message or requestId becomes an empty string, and statusCode is passed unchanged.
     */
    private fun errorParams(exception: ClientException): Map<String, Any?> {
        return mapOf(
            "message" to (exception.message ?: ""),
            "requestId" to (exception.requestId ?: ""),
            "statusCode" to exception.statusCode
        )
    }

    companion object Factory {
        fun register(
            sdkProfile: SessionSource,
            analytics: Analytics
        ) {
            ApiClient.errorHandler =
                NetworkErrorHandler(
                    sdkProfile = sdkProfile,
                    analytics = analytics,
                )
        }
    }
}
