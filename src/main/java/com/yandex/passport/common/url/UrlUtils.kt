package com.yandex.passport.common.url

import android.net.Uri

/**
 * Helpers for urls kept as plain strings. Two urls are the same when their normalized forms are
 * equal (scheme and host compared without case, an empty path taken as "/").
 */
object UrlUtils {

    fun toUri(url: String): Uri = Uri.parse(url)

    fun parseUri(url: String): Uri = Uri.parse(url)

    fun toUrlString(uri: Uri): String = uri.toString()

    fun normalize(url: String): String {
        val uri = Uri.parse(url)
        val scheme = uri.scheme ?: return url.trim()
        val builder = uri.buildUpon().scheme(scheme.lowercase())
        uri.encodedAuthority?.let { builder.encodedAuthority(it.lowercase()) }
        if (uri.isHierarchical && uri.encodedPath.isNullOrEmpty() && uri.encodedAuthority != null) {
            builder.encodedPath("/")
        }
        return builder.build().toString()
    }

    fun isSameUrl(first: String, second: String): Boolean = normalize(first) == normalize(second)

    fun hashUrl(url: String): Int = normalize(url).hashCode()

    fun urlEquals(first: String, second: String): Boolean = isSameUrl(first, second)

    fun urlHashCode(url: String): Int = hashUrl(url)

    /**
     * The url for logs and toString: scheme, host and path only, so query values (tokens, tracks)
     * are not printed.
     */
    fun describeUrl(url: String): String {
        val uri = Uri.parse(url)
        if (uri.scheme == null) return url
        return buildString {
            append(uri.scheme).append("://")
            uri.encodedAuthority?.let { append(it) }
            uri.encodedPath?.let { append(it) }
            if (uri.encodedQuery != null) append("?...")
        }
    }

    fun urlToString(url: String): String = describeUrl(url)

    fun toSafeString(url: String): String = describeUrl(url)

    fun getQueryParameter(url: String, name: String): String? {
        val uri = Uri.parse(url)
        return if (uri.isHierarchical) uri.getQueryParameter(name) else null
    }

    fun findParameter(url: String, name: String): String? = getQueryParameter(url, name)

    fun getBooleanParameter(url: String, name: String, defaultValue: Boolean): Boolean {
        val uri = Uri.parse(url)
        return if (uri.isHierarchical) uri.getBooleanQueryParameter(name, defaultValue) else defaultValue
    }

    fun scheme(url: String): String = Uri.parse(url).scheme.orEmpty()

    fun host(url: String): String = Uri.parse(url).host.orEmpty()

    fun path(url: String): String = Uri.parse(url).path.orEmpty()
}
