/*
 * Asks the log service for upload links for one user and returns the decoded response, or null.
 * The user in the request path is the distribution key when one is given, otherwise the Metrica
 * UUID. The HTTP client is picked the same way from NetworkDepsProvider. Each call reports one
 * log_service_get_links event, carrying the HTTP status or, on a client error, the error text.
 */
package app.metrica.applogs

import observability.upload.Tags as AppTags
import observability.upload.GetLogUploadUrlRequest
import observability.upload.LogUploadUrlResponse
import observability.upload.ObservabilityConfig
import logging.Logger
import io.ktor.client.call.body
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class LogLinksFetcher(
    private val config: ObservabilityConfig,
    private val networkDepsProvider: NetworkDepsProvider,
    private val metricaUUID: String,
    private val logger: Logger,
) : MapUpdater {
    override suspend fun update(
        distributionKey: Long?,
        timestamp: Long,
        tags: Map<String, String>,
    ): LogUploadUrlResponse? {
        val release = config.appVersion
        val apiKey = config.app.id
        val appTags = AppTags(
            appVersion = release,
            customTags = tags,

        )
        val identifier = distributionKey ?: metricaUUID
        // If no client is registered for the key, the ?. call skips the request. The event is then
        // reported with a null http_code and the method returns null.
        val client = if (distributionKey == null) {
            networkDepsProvider.getDefaultClient()
        } else {
            networkDepsProvider.getClientByDistributionKey(distributionKey)
        }

        // Only ClientRequestException (4xx, when the client checks responses) is caught and turned
        // into null. Other failures reach the caller.
        val response = try {
            client?.post("https://cloud-api.example/v1/application-logs/${apiKey}/users/$identifier/files") {
                contentType(ContentType.Application.Json)
                setBody(
                    GetLogUploadUrlRequest(
                        size = timestamp,
                        tags = appTags.toTagMap(),
                    ),
                )
            }
        } catch (e: ClientRequestException) {
            logger.report(
                "log_service_get_links",
                mapOf(
                    "uid" to distributionKey,
                    "http_code" to e.response.status.value,
                    "error_reason" to e.message,
                ),
            )
            return null
        }
        logger.report(
            "log_service_get_links",
            mapOf(
                "uid" to distributionKey,
                "http_code" to response?.status?.value,
            ),
        )
        // Decoding uses the client's content negotiation, and a null response yields null.
        return response?.body<LogUploadUrlResponse?>()
    }

    private companion object
}
