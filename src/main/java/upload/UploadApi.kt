/*
 * Wraps an injected Ktor HttpClient for an upload exchange: a PUT that returns UploadInfo, a raw
 * PUT of the file bytes, and a GET that returns UploadedFileInfo. The two info calls decode the
 * response body with the client's configured converters. The upload is reported as a flow of
 * UploadState values. Callers supply every path, and nothing here enforces an order between the
 * calls.
 */
package upload

import http.content.ByteBufferWriteContent
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import okio.BufferedSource

class UploadApi (
    val httpClient: HttpClient
) {
    suspend fun requestUploadInfo(path: String): UploadInfo {
        return httpClient.request(path) {
            method = HttpMethod.Put
        }.body<UploadInfo>()
    }

    suspend fun requestUploadedFileInfo(path: String): UploadedFileInfo {
        return httpClient.request(path) {
            method = HttpMethod.Get
        }.body<UploadedFileInfo>()

    }

    fun uploadFile(path: String, byteBuffer: BufferedSource): Flow<UploadState> {
        // channelFlow, unlike flow, lets the onUpload callback send states from the coroutine that
        // runs the request.
        return channelFlow {
            send(UploadState.LoadStarted)
            httpClient.request(path) {
                method = HttpMethod.Put
                contentType(ContentType.Application.OctetStream)
                setBody(ByteBufferWriteContent(byteBuffer))
                // bytesSentTotal is cumulative, so each InProgress holds the total sent so far,
                // not a delta.
                onUpload { bytesSentTotal, _ ->
                    send(UploadState.InProgress(bytesSentTotal))
                }
                // 30 * 60 * 1000 = 1,800,000 ms, so the socket may idle thirty minutes before
                // failing.
                timeout { socketTimeoutMillis = 30 * 60 * 1000L }
            }
            // Sent only if the request returns; a thrown error ends the flow without Complete.
            send(UploadState.Complete)
        }

    }
}
