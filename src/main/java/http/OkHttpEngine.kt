/*
 * Carries out HttpRequest2 calls over OkHttp. buildRequest maps the URL, query parameters, method,
 * body and headers onto an OkHttp Request, send enqueues it, and the callback converts the outcome
 * into an HttpResult. Network errors become TextFailure, while any received response becomes
 * HttpResponse2. A malformed URL is reported by throwing Availability from send before anything is
 * enqueued.
 */
package http

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

internal class OkHttpEngine(private val client: OkHttpClient = createDefaultClient()) :
    AttachManager {

    /**
     * Returns at once; handleResult runs later on an OkHttp dispatcher thread, not on the caller's
     * thread.
     */
    override fun send(request: HttpRequest2, handleResult: (HttpResult) -> Unit) {

        client.newCall(buildRequest(request))
            .enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    handleResult(HttpResult.Failure.TextFailure(e.toString()))
                }

                override fun onResponse(call: Call, response: Response) {
                    handleResult(response.toHttpResponse())
                }
            })
    }

    private fun buildRequest(request: HttpRequest2): Request {
        val url = request.baseUrl.toHttpUrlOrNull()
            ?.newBuilder(request.path)?.run {
                request.params.forEach { addQueryParameter(it.key, it.value.toString()) }
                build()
            }
        val builder = Request.Builder()
        if (url == null) throw Availability()
        builder.url(url)
        // OkHttp refuses a body on GET and a missing body on POST, PUT or PATCH, so toOkHttp
        // chooses the body by method.
        builder.method(request.method.name, request.body.toOkHttp(request.method))
        request.headers.values.forEach { builder.addHeader(it.key, it.value) }
        return builder.build()
    }

    private fun HttpBody.toOkHttp(method: HttpRequest2.Method): RequestBody? {
        return when (this) {
            HttpBody.Empty -> RequestBody.empty(method)
            is HttpBody.Json -> {
                RequestBody.create(
                    "application/json".toMediaTypeOrNull(),
                    value
                )
            }
        }
    }

    // Methods that require a body get an empty one, the rest get none
    private fun RequestBody.Companion.empty(method: HttpRequest2.Method): RequestBody? {
        return if (method in HttpRequest2.bodyMethods) {
            create(null, byteArrayOf())
        } else {
            null
        }
    }

    private fun Response.toHttpResponse(): HttpResult.HttpResponse2 {
        // Reads the whole body into memory and decodes it as UTF-8.
        val bytes = body?.bytes() ?: throw Exception("Response body must be non-null!")
        return HttpResult.HttpResponse2(
            bytes = bytes,
            bodyString = bytes.decodeToString(),
            code = code,
            headers = ResponseHeaders(headers)
        )
    }

    companion object {
        /**
         * Connect, read and write timeouts are each 60 seconds.
         */
        fun createDefaultClient(): OkHttpClient {
            return OkHttpClient
                .Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .build()
        }

    }
}
