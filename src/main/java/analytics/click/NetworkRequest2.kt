/*
 * Base class for an upload request that sends its payload to a URL through an HttpClient2 and
 * turns the reply into an UploadResponse.
 */
package analytics.click

import app.response2.HttpClient2
import app.response2.HttpResponse2
import java.io.IOException

internal abstract class NetworkRequest2(
    private val url: String,
    private val payload: String,
    private val network: HttpClient2
) {
    @Throws(IOException::class)
    open fun execute(): UploadResponse {
        return parseResponse(network.send(url, payload))
    }

    /**
     * Keeps only the HTTP status code; a subclass can override this to read more.
     */
    protected open fun parseResponse(response: HttpResponse2): UploadResponse {
        return UploadResponse(
            response.httpCode
        )
    }
}
