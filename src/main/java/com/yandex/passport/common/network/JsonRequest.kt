/*
 * Builds a POST request whose JSON text comes from contentProvider, called on every build(), so
 * the body reflects its value at build time.
 */
package com.yandex.passport.common.network

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody

class JsonRequest(baseUrl: String, private val contentProvider: () -> String): ApiRequestBuilder(baseUrl) {
    private val contentType = "application/json; charset=utf-8"
    private val mediaType: MediaType? = contentType.toMediaTypeOrNull()

    private fun createRequestBody(): RequestBody = RequestBody.create(mediaType, contentProvider())

    override fun build(): Request {
        requestBuilder.url(urlBuilder.build())
        requestBuilder.post(createRequestBody())
        // Uses addHeader, which appends to any content-type header already on the builder instead
        // of replacing it.
        requestBuilder.addHeader("content-type", contentType)
        return requestBuilder.build()
    }
}
