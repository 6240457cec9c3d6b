/*
 * Wraps a Ktor HttpResponse and reads its status code, success flag and headers once, when the
 * object is built. It then gives two outputs. logResponse writes a debug dump of the request and
 * response, and networkException reports a NetworkException and then throws it. The alias members
 * just forward to these, so either name behaves the same.
 */
package app.api

import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.isSuccess
import logging.LogDispatcher
import kotlinx.serialization.json.JsonObject
import java.util.Locale

open class ApiResponse(
    val response: HttpResponse,
    private val provider: ResponseTypeInfo
) {
    /**
     * Both values come from response.status at construction; for example, a 404 gives statusCode
     * 404 and success false, because isSuccess is true only for 2xx codes.
     */
    val statusCode: Int = response.status.value
    val success: Boolean = response.status.isSuccess()

    // The repositories read these under their other names.
    val httpResponse: HttpResponse get() = response
    val isSuccessful: Boolean get() = success
    fun logText(bodyText: String) = logResponse(bodyText)
    fun throwNetworkException(
        message: String?,
        statusCode: Int? = null,
        details: JsonObject? = null,
        requestId: String? = null
    ): Nothing = networkException(message, statusCode, details, requestId)

    /**
     * Copied into a LinkedHashMap that keeps Ktor's entry order; logResponse sorts a view of it
     * for display and leaves the map itself unchanged.
     */
    private val headers: Map<String, List<String>> = copyHeaders(response.headers)

    fun logResponse(bodyText: String) {
        // Only logs while debug logging is switched on.
        if (!CalendarType.ButtonViewFactory.isLoggingEnabled()) return
        val url = response.call.request.url.toString()
        val method = response.call.request.method.value
        val code = response.status.value
        // Keys sort case-insensitively, and a header with several values prints them on one line
        // joined by ", ".
        val headersStr: String = headers.entries
            .sortedWith(HeaderKeyComparator())
            .joinToString("\n") { "-> ${it.key}: ${it.value.joinToString()}" }
        // A 10000-character body logs its first 8000 characters plus a marker ending "len=10000";
        // bodies of exactly 8000 or fewer pass through unchanged.
        val limitedBody = if (bodyText.length > 8000) {
            "${bodyText.take(8000)}\n…(truncated, len=${bodyText.length})"
        } else bodyText
        val message = buildString {
            append("RESPONSE: $code").append('\n')
            append("METHOD: $method").append('\n')
            append("FROM: $url").append('\n')
            append("COMMON HEADERS").append('\n')
            append(if (headersStr.isEmpty()) "(empty)" else headersStr).append('\n')
            append("BODY START").append('\n')
            append(limitedBody).append('\n')
            append("BODY END").append('\n')
        }
        // trim drops the newline after "BODY END" so the log entry does not end with a blank line.
        LogDispatcher.debug(message.trim())
    }

    /**
     * Returns Nothing, so callers can use it where an expression is expected. A null statusCode
     * lets NetworkException fall back to this response's own code.
     */
    fun networkException(
        message: String?,
        statusCode: Int? = null,
        details: JsonObject? = null,
        requestId: String? = null
    ): Nothing {
        val exc = NetworkException(
            response = this,
            message = message,
            details = details,
            requestId = requestId,
            statusCode = statusCode
        )
        // The report is made before the throw, so it happens even if a caller catches the
        // exception.
        CalendarType.ButtonViewFactory.errorReporter().report(exc)
        throw exc
    }

    private class HeaderKeyComparator : Comparator<Map.Entry<String, List<String>>> {
        override fun compare(
            o1: Map.Entry<String, List<String>>,
            o2: Map.Entry<String, List<String>>
        ): Int {
            // Locale.ROOT keeps the ordering the same whatever the device locale is. Keys that
            // differ only in case compare equal, and the stable sort keeps their copied order.
            return compareValues(o1.key.lowercase(Locale.ROOT), o2.key.lowercase(Locale.ROOT))
        }
    }

    companion object {
        private fun copyHeaders(headers: Headers): Map<String, List<String>> {
            val map = LinkedHashMap<String, List<String>>()
            for (entry in headers.entries()) {
                map[entry.key] = entry.value
            }
            return map
        }
    }
}
