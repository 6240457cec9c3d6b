/*
 * Sends a JSON object as an OkHttp request body, serialized once to UTF-8 bytes at construction.
 */
package network

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import org.json.JSONObject

class JsonRequestBody(jsonBody: JSONObject) : RequestBody() {

    /**
     * Serializing eagerly keeps contentLength exact and lets writeTo be repeated.
     */
    private val bytes = jsonBody.toString().toByteArray(charset = Charsets.UTF_8)

    override fun contentLength(): Long = bytes.size.toLong()

    override fun contentType(): MediaType {
        return requireNotNull("application/json".toMediaTypeOrNull()) {
            "mime type not parsed"
        }
    }

    override fun writeTo(sink: BufferedSink) {
        sink.write(bytes)
    }
}
