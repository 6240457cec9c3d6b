/*
 * Builds an OkHttp request step by step: the constructor sets User-Agent, callers add headers,
 * path segments and query parameters, and build() attaches the assembled URL and returns the
 * request. Null header and query values are skipped. Subclasses reuse the protected builders to
 * add a body.
 */
package com.yandex.passport.common.network

import com.yandex.passport.common.url.toHttpUrlBuilder
import com.yandex.passport.common.util.UserAgentProvider
import okhttp3.HttpUrl
import okhttp3.Request

open class ApiRequestBuilder(baseUrl: String, userAgent: String? = null) {
    protected val requestBuilder: Request.Builder = Request.Builder().header("User-Agent", userAgent ?: UserAgentProvider.getUserAgent())
    protected val urlBuilder: HttpUrl.Builder = baseUrl.toHttpUrlBuilder()

    open fun build(): Request {
        requestBuilder.url(urlBuilder.build())

        return requestBuilder.build()
    }

    fun addHeader(name: String, value: String?) {
        if (value != null) requestBuilder.header(name, value)
    }

    fun addPathSegments(path: String) {
        // Strips one leading slash, so "/a/b" and "a/b" are passed on the same way.
        val pathDelRootSymbol = if (path.startsWith("/")) {
            path.substring(1)
        } else {
            path
        }
        urlBuilder.addPathSegments(pathDelRootSymbol)
    }

    fun addQueryParameter(name: String, value: String?) {
        if (value != null) urlBuilder.addQueryParameter(name, value)
    }

    fun addQueryParameters(map: Map<String, String>) {
        for ((key, value) in map) {
            addQueryParameter(key, value)
        }
    }

}
