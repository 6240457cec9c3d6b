/*
 * Keeps the process-wide upload URL and HTTP client and sends payloads through them. applySettings
 * overwrites that state, and upload builds a new request from the current values on each call.
 */
package analytics.click

import app.response2.HttpClient2
import app.transport.createNetwork
import app.transport.createRequest
import app.transport.toError

internal object ClickUploader {
    private const val DEFAULT_UPLOAD_URL = "https://clicks.example/clck/click"

    private var uploadUrl = DEFAULT_UPLOAD_URL
    private var network: HttpClient2 = createNetwork()

    fun applySettings(builder: ClickConfig.Settings2) {
        builder.interceptor?.let {
        }
        // A null URL resets to the default; it does not keep an earlier custom URL.
        uploadUrl = builder.uploadUrl ?: DEFAULT_UPLOAD_URL

        builder.errorListener?.let {
        }
        network = createNetwork(builder.networkInterceptor)

        // A sink is replaced only when one is given, so an earlier sink stays installed.
        builder.logSink?.let {
            ClickLog.setDelegate(it)
        }

        builder.errorSink?.let {
            ErrorLog.setDelegate(it)
        }
    }

    fun upload(eventPayload: String, errorListener: ErrorListener? = null): UploadResponse {
        return try {
            createRequest(uploadUrl, eventPayload, network, null).execute();
        } catch (t: Throwable) {
            errorListener?.onError("Unexpected upload exception", t)
            ErrorLog.logError("Unexpected upload exception", t)
            t.toError()
        }
    }
}
