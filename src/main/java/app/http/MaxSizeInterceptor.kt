/*
 * Lets a caller cap the size of a response body for each request. The Max-Size header is removed
 * before the request goes on. If the header held a number, the body is wrapped so that reading
 * past that many bytes throws an IOException.
 */
package app.http

import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import okio.source
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Wraps the response body in a [LimitedInputStream] when the request carries a
 * "Max-Size" header.
 */
class MaxSizeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val modified = originalRequest.newBuilder().let {
            // Drop the Max-Size header before sending.
            it.removeHeader("Max-Size")
            it
        }.build()
        val origResponse = chain.proceed(modified)
        val origBody = origResponse.body
        var response = origResponse
        // If the header is missing or not a number, the response is returned unchanged. Only the
        // header's first value is used.
        originalRequest.headers("Max-Size").firstOrNull()?.toLongOrNull()?.also { maxBytes ->
            val origStream = origBody.byteStream()
            val source = LimitedInputStream(origStream, maxBytes).source().buffer()
            response = response.newBuilder()
                .body(source.asResponseBody(origBody.contentType(), origBody.contentLength()))
                .build()
        }
        return response
    }
}
