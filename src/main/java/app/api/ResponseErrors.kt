package app.api

import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/**
 * Sorts Ktor responses and parsed envelopes into server-error, rate-limit and mismatch cases, and
 * turns failures into ErrorAnalyticsInfo. Each public member forwards to a private implementation.
 * In both conversions, a code of 401 short-circuits to ErrorAnalyticsInfo.unauthorized().
 */
internal object ResponseErrors {
    fun isServerError(response: HttpResponse): Boolean =
        isServerStatusCode(response)
    fun isTooManyRequests(response: HttpResponse): Boolean =
        isTooManyRequestsStatus(response)
    fun isMismatchedError(envelope: ApiEnvelopeData, requestId: String?): Boolean =
        isMismatch(envelope, requestId)
    fun toApiError(envelope: ApiEnvelopeData, requestId: String?): ErrorAnalyticsInfo =
        buildApiError(envelope, requestId)
    fun toHttpError(response: HttpResponse, requestId: String?): ErrorAnalyticsInfo =
        buildHttpError(response, requestId)

    /**
     * Any status other than exactly "ok" counts as a mismatch, and so does a name that differs
     * from requestId; a null requestId matches only a null name.
     */
    private fun isMismatch(envelope: ApiEnvelopeData, requestId: String?): Boolean =
        envelope.status != "ok" || envelope.name != requestId

    /**
     * The range is inclusive: 500 and 599 count, while 499 and 600 do not.
     */
    private fun isServerStatusCode(response: HttpResponse): Boolean =
        response.status.value in 500..599

    private fun isTooManyRequestsStatus(response: HttpResponse): Boolean =
        response.status == HttpStatusCode.TooManyRequests

    private fun buildApiError(envelope: ApiEnvelopeData, requestId: String?): ErrorAnalyticsInfo {
        val body = envelope.details

        // A numeric "code" wins over "status"; the code AUTH_NO_AUTH counts as 401.
        val code = run {
            val code =
                (body?.get("code") as? JsonPrimitive)
            val status =
                (body?.get("status") as? JsonPrimitive)
                    ?.let { it.intOrNull }
            when {
                // Traced examples: details {"code":42,"status":500} give 42;
                // {"code":"E1","status":409} give 409; and with details or both fields missing,
                // the result is null.
                code == null -> status

                code.intOrNull != null -> code.intOrNull

                code.content == "AUTH_NO_AUTH" -> 401

                else -> status
            }
        }
        // If a 401 comes from a numeric code or from AUTH_NO_AUTH, no named error is built.
        if (code == 401) return ErrorAnalyticsInfo.unauthorized()

        // The throwable's message is envelope.message, or, if that is null, the string content of
        // the details' "name" field; it is null when both are absent.
        return ErrorAnalyticsInfo(
            name =
                envelope.name,

            code =
                run {
                    // This runs the same rules on the same details as above, so the value matches
                    // the earlier code and is never 401 here.
                    val code =
                        (body?.get("code") as? JsonPrimitive)
                    val status =
                        (body?.get("status") as? JsonPrimitive)
                            ?.let { it.intOrNull }
                    when {
                        code == null -> status

                        code.intOrNull != null -> code.intOrNull

                        code.content == "AUTH_NO_AUTH" -> 401

                        else -> status
                    }
                },

            requestId =
                requestId,

            throwable = Throwable(
                envelope.message
                    ?: (body?.get("name") as? JsonPrimitive)?.let { it.content }
            )
        )
    }

    private fun buildHttpError(response: HttpResponse, requestId: String?): ErrorAnalyticsInfo {
        if (response.status == HttpStatusCode.Unauthorized)
            return ErrorAnalyticsInfo.unauthorized()

        // Any other status keeps its raw code; for example, 404 with requestId "r1" gives the
        // message "HTTP error: 404 r1", and a null requestId prints as "null".
        return ErrorAnalyticsInfo(
            name = "HTTP error",
            code = response.status.value,
            requestId = requestId,
            throwable = Throwable(
                "HTTP error: ${response.status.value} $requestId"
            )
        )
    }
}
