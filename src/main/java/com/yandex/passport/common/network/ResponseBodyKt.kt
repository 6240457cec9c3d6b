/*
 * Reads the body as text and closes the response; a missing body throws IOException.
 */
package com.yandex.passport.common.network

import java.io.IOException
import okhttp3.Response

fun Response.readBodyString(): String {
    return use {
        it.body?.string()
    } ?: throw IOException("empty response body")
}
