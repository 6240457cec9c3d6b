/*
 * Turns a failure into ErrorAnalyticsInfo and formats it for logging. parseError reads the status
 * and body only from a ktor ResponseException, and any other throwable gets a null code and
 * request id. Body-read and decode errors are swallowed by runCatching, which leaves requestId
 * null.
 */
package app.analytics3

import io.ktor.client.plugins.ResponseException
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json

public fun ErrorAnalyticsInfo.toLogMessage(userId: Long?, action: String): String {
    return buildString {
        appendLine("user_id: $userId")
        appendLine("$action because ${throwable.message}")
        appendLine("statusCode: $code")
        append("requestId: $requestId")
    }
}

/**
 * Collects the status code and, when the body can be parsed, the server's request id.
 */
public suspend fun Throwable.parseError() : ErrorAnalyticsInfo {
    if (this !is ResponseException) {
        return ErrorAnalyticsInfo(code = null, requestId = null, throwable = this)
    }
    val code = response.status.value
    val responseBody = runCatching { response.bodyAsText() }.getOrNull()

    val model = responseBody?.let {
        runCatching {
            // The default Json rejects unknown keys, so a body with extra fields also yields a
            // null request id.
            Json.decodeFromString<ServerErrorResponse>(it)
        }.getOrNull()
    }

    return ErrorAnalyticsInfo(
        code = code,
        requestId = model?.reqid,
        throwable = this,
    )
}
