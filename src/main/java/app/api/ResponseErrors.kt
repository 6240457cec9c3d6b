package app.api

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import zj.H_2
import zj.l_2

internal object ResponseErrors {
    fun isServerError(response: HttpResponse): Boolean =
        isServerStatusCode(response)
    fun isTooManyRequests(response: HttpResponse): Boolean =
        isTooManyRequestsStatus(response)
    fun isMismatchedError(envelope: ApiEnvelope.ApiEnvelopeData, requestId: String?): Boolean =
        isMismatch(envelope, requestId)
    fun toApiError(envelope: ApiEnvelope.ApiEnvelopeData, requestId: String?): ApiError =
        buildApiError(envelope, requestId)
    fun toHttpError(response: HttpResponse, requestId: String?): ApiError =
        buildHttpError(response, requestId)

    /**
     * Any status other than "ok" counts as a mismatch. So does a request id that differs from the
     * one sent, including one side being null.
     */
    private fun isMismatch(envelope: ApiEnvelope.ApiEnvelopeData, requestId: String?): Boolean =
        envelope.status() != "ok" || envelope.requestId() != requestId

    /**
     * The range is inclusive, so 500 and 599 match but 499 and 600 do not.
     */
    private fun isServerStatusCode(response: HttpResponse): Boolean =
        response.status.value in 500..599

    private fun isTooManyRequestsStatus(response: HttpResponse): Boolean =
        response.status == HttpStatusCode.TooManyRequests

    private fun buildApiError(envelope: ApiEnvelope.ApiEnvelopeData, requestId: String?): ApiError {
        val body = envelope.errorBody()

        // A numeric "code" wins over "status"; the code AUTH_NO_AUTH counts as 401.
        val code = run {
            val code =
                (body?.get("code") as? H_2)
            val status =
                (body?.get("status") as? H_2)
                    ?.let { l_2.i(it) }
            when {
                code == null -> status

                l_2.i(code) != null -> l_2.i(code)

                code.b() == "AUTH_NO_AUTH" -> 401

                else -> status
            }
        }
        // A 401 returns the shared unauthorized error and drops the envelope's details.
        if (code == 401) return ApiError.unauthorized()

        return ApiError(
            message =
                envelope.requestId(),

            errorCode =
                run {
                    // This repeats the resolution above and must stay identical, or errorCode
                    // could disagree with the 401 check.
                    val code =
                        (body?.get("code") as? H_2)
                    val status =
                        (body?.get("status") as? H_2)
                            ?.let { l_2.i(it) }
                    when {
                        code == null -> status

                        l_2.i(code) != null -> l_2.i(code)

                        code.b() == "AUTH_NO_AUTH" -> 401

                        else -> status
                    }
                },

            requestId =
                requestId,

            throwable = Throwable(
                envelope.errorMessage()
                    ?: (body?.get("name") as? H_2)?.let { l_2.f(it) }
            )
        )
    }

    private fun buildHttpError(response: HttpResponse, requestId: String?): ApiError {
        // This mirrors buildApiError: a 401 returns the shared unauthorized error.
        if (response.status == HttpStatusCode.Unauthorized)
            return ApiError.unauthorized()

        return ApiError(
            message = "HTTP error",
            errorCode = response.status.value,
            throwable = Throwable(
                "HTTP error: ${response.status.value} $requestId"
            )
        )
    }
}
