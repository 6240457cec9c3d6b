/*
 * Uploads a log archive with an HTTP PUT and reports the result through the logger. uploadArchive
 * builds a request spec with configurePutRequest, whose url block also registers the archive body
 * and content type. It then copies method, URL, headers and body from that spec into a Ktor
 * HttpRequestBuilder and runs it on the client taken from networkDepsProvider. Handlers on the
 * spec decide which failures are absorbed, and a success or a client error each produce one
 * "log_service_upload" report.
 */
package app.archive

import logs.Archive
import logging.Logger2
import app.metrica.applogs.TimeSource
import app.net.http.RequestSpecBuilder
import app.net.http.clientSpec
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import io.ktor.client.plugins.retry
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.URLBuilder
import io.ktor.http.Url
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.ByteReadChannel
import java.io.IOException
import java.util.concurrent.CancellationException

@Suppress("ThrowsCount")
@OptIn(io.ktor.utils.io.InternalAPI::class)
internal class LogUploader(
    private val networkDepsProvider: TimeSource,
    private val logger: Logger2
) {

    suspend fun uploadArchive(
        archiveFileName: String,
        archive: Archive,
        uploadInfo: UploadInfo
    ) {
        val client = networkDepsProvider.now()

        val requestSpec = clientSpec {
            configurePutRequest(archiveFileName, archive, this)
        }
        val request = requestSpec.request

        try {
            // An exception whose handler returns a value counts as a successful upload;
            // an unhandled client error is rethrown and logged as a failure below.
            try {
                val actualRequest = HttpRequestBuilder()
                actualRequest.method = request.method

                // The URL is resolved before the body because the url block in configureRequestUrl
                // is what sets the body and content type on the spec.
                request.url(actualRequest.url, uploadInfo)
                val askedBody = request.body(uploadInfo)

                val headers = request.headers
                headers.forEach { (key, value) -> actualRequest.headers.append(key, value) }

                askedBody?.let {
                    // OutgoingContent goes through with no body type; any other body, here the
                    // channel from ArchiveChannelFactory, is tagged as ByteReadChannel.
                    if (it is OutgoingContent) {
                        actualRequest.body = it
                        actualRequest.bodyType = null
                    } else {
                        actualRequest.body = it
                        actualRequest.bodyType = typeInfo<ByteReadChannel>()
                    }
                    // The content type is only set when a body exists.
                    actualRequest.contentType(request.contentType)
                }

                actualRequest.retry(requestSpec.retry)
                val httpStatement = HttpStatement(actualRequest, client)
                val res = httpStatement.execute()
                // The response body is read as Unit whether or not an onResponse handler is
                // present.
                requestSpec.handlers.onResponse?.invoke(res, res.call.bodyNullable(typeInfo<Unit>()) as Unit)
                    ?: res.call.bodyNullable(typeInfo<Unit>()) as Unit
            } catch (responseException: ClientRequestException) {
                // Each catch lets its handler absorb the failure. If the handler is absent or
                // returns null, the exception is rethrown; only ClientRequestException is caught
                // again below, so server, cancellation and IO errors leave uploadArchive
                // unreported.
                requestSpec.handlers.onClientError?.invoke(responseException)
                    ?: throw responseException
            } catch (responseException: ServerResponseException) {
                requestSpec.handlers.onServerError?.invoke(responseException)
                    ?: throw responseException
            } catch (canceledException: CancellationException) {
                requestSpec.handlers.onCancellation?.invoke(canceledException)
                    ?: throw canceledException
            } catch (ioException: IOException) {
                requestSpec.handlers.onIoError?.invoke(ioException)
                    ?: throw ioException
            }

            // Success is logged with the constant HttpStatusCode.OK value, not the response's own
            // status.
            logger.report(
                "log_service_upload",
                mapOf(
                    "http_code" to HttpStatusCode.OK.value,
                    "archive_size" to archive.size()
                ))
        } catch (responseException: ClientRequestException) {
            // A rethrown client error is logged with its real status and message and does not
            // propagate.
            logger.report(
                "log_service_upload",
                mapOf(
                    "http_code" to responseException.response.status.value,
                    "error_reason" to responseException.message
                )
            )
        }
    }

    private fun configurePutRequest(
        archiveFileName: String,
        archive: Archive,
        requestSpecBuilder: RequestSpecBuilder
    ) {
        requestSpecBuilder.method(HttpMethod.Put)
        requestSpecBuilder.headers { setContentDisposition(archiveFileName, this) }
        // The block casts its argument to UploadInfo, so the spec must be resolved with an
        // UploadInfo, as uploadArchive does.
        requestSpecBuilder.url { configureRequestUrl(requestSpecBuilder, archive, this, it as UploadInfo) }
    }

    private fun setContentDisposition(
        archiveFileName: String,
        headersBuilder: MutableMap<String, String>
    ) {
        // For example, an archive named logs.zip gives attachment; filename="logs.zip".
        headersBuilder["Content-Disposition"] = "attachment; filename=\"$archiveFileName\""
    }

    private fun configureRequestUrl(
        requestSpecBuilder: RequestSpecBuilder,
        archive: Archive,
        urlBuilder: URLBuilder,
        uploadInfo: UploadInfo
    ) {
        urlBuilder.takeFrom(Url(uploadInfo.uploadUrl))
        requestSpecBuilder.body { ArchiveChannelFactory(archive)(this as UploadInfo) }
        requestSpecBuilder.contentType(ContentType.Application.OctetStream)
    }

    private class ArchiveChannelFactory(
        private val archive: Archive
    ) : Function1<UploadInfo, ByteReadChannel> {

        override fun invoke(p1: UploadInfo): ByteReadChannel {
            // The UploadInfo argument is unused; each call builds a new channel over
            // archive.bytes().
            return ByteReadChannel(archive.bytes())
        }
    }
}
