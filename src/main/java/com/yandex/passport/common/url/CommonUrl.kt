package com.yandex.passport.common.url

import android.net.Uri
import android.webkit.CookieManager
import kotlinx.serialization.Serializable
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * A URL kept as its string. Equality, hashing and printing of URLs held as plain strings go
 * through the companion's helpers, so they agree with this class.
 */
@Serializable
@JvmInline
value class CommonUrl(val urlString: String) {

    val value: String
        get() = urlString

    fun getSpec(): String = urlString

    val uriWithoutQueryParameters: String
        get() = uriWithoutQueryParameters(urlString)

    fun getQueryParameter(name: String): String? = getQueryParameter(urlString, name)

    fun removeQueryParam(name: String): CommonUrl {
        val uri = Uri.parse(urlString)
        val builder = uri.buildUpon().clearQuery()
        for (key in uri.queryParameterNames) {
            if (key == name) continue
            for (value in uri.getQueryParameters(key)) builder.appendQueryParameter(key, value)
        }
        return CommonUrl(builder.build().toString())
    }

    companion object {

        private const val MASK = "***"

        @JvmStatic
        fun from(uri: Uri): CommonUrl = CommonUrl(uri.toString())

        @JvmStatic
        fun from(url: String): CommonUrl = CommonUrl(url)

        @JvmStatic
        fun fromString(url: String): CommonUrl = CommonUrl(url)

        @JvmStatic
        fun parse(url: String): CommonUrl = CommonUrl(url)

        @JvmStatic
        fun toUrl(uri: Uri): CommonUrl = CommonUrl(uri.toString())

        @JvmStatic
        fun toUri(url: String): Uri = Uri.parse(url)

        @JvmStatic
        fun parseUri(url: String): Uri = Uri.parse(url)

        @JvmStatic
        fun toUrlString(uri: Uri): String = uri.toString()

        @JvmStatic
        fun isValidUrl(url: String): Boolean {
            val uri = Uri.parse(url)
            return !uri.scheme.isNullOrEmpty() && !uri.host.isNullOrEmpty()
        }

        @JvmStatic
        fun getScheme(url: String): String = Uri.parse(url).scheme.orEmpty()

        @JvmStatic
        fun scheme(url: String): String = getScheme(url)

        @JvmStatic
        fun getHost(url: String): String = Uri.parse(url).host.orEmpty()

        @JvmStatic
        fun host(url: String): String = getHost(url)

        @JvmStatic
        fun getPath(url: String): String = Uri.parse(url).path.orEmpty()

        @JvmStatic
        fun path(url: String): String = getPath(url)

        @JvmStatic
        fun getQueryParameter(url: String, name: String): String? = try {
            Uri.parse(url).getQueryParameter(name)
        } catch (e: UnsupportedOperationException) {
            null
        }

        /**
         * Looks in the query first, then in the fragment (which some pages use for their answer).
         */
        @JvmStatic
        fun findParameter(url: String, name: String): String? {
            getQueryParameter(url, name)?.let { return it }
            val fragment = Uri.parse(url).fragment ?: return null
            return getQueryParameter("scheme://host/?$fragment", name)
        }

        @JvmStatic
        fun getBooleanParameter(url: String, name: String, defaultValue: Boolean): Boolean =
            findParameter(url, name)?.toBooleanStrictOrNull() ?: defaultValue

        @JvmStatic
        fun appendParam(url: String, param: String): String {
            val separator = if (Uri.parse(url).query == null) '?' else '&'
            val hashIndex = url.indexOf('#')
            if (hashIndex < 0) return "$url$separator$param"
            return "${url.substring(0, hashIndex)}$separator$param${url.substring(hashIndex)}"
        }

        /**
         * Lower-cases scheme and host and drops a trailing slash of the path.
         */
        @JvmStatic
        fun normalizeUri(uri: Uri): Uri {
            val builder = uri.buildUpon()
            uri.scheme?.let { builder.scheme(it.lowercase()) }
            uri.encodedAuthority?.let { builder.encodedAuthority(it.lowercase()) }
            uri.encodedPath?.takeIf { it.length > 1 && it.endsWith("/") }?.let { builder.encodedPath(it.dropLast(1)) }
            return builder.build()
        }

        @JvmStatic
        fun normalizeUrl(url: String): String = normalizeUri(Uri.parse(url)).toString()

        @JvmStatic
        fun normalize(url: String): String = normalizeUrl(url)

        @JvmStatic
        fun urlEquals(first: String, second: String): Boolean = first == second

        @JvmStatic
        fun isSameUrl(first: String, second: String): Boolean = urlEquals(first, second)

        @JvmStatic
        fun urlHashCode(url: String): Int = url.hashCode()

        @JvmStatic
        fun hashUrl(url: String): Int = urlHashCode(url)

        @JvmStatic
        fun hash(url: String): Int = urlHashCode(url)

        @JvmStatic
        fun uriWithoutQueryParameters(url: String): String =
            Uri.parse(url).buildUpon().clearQuery().fragment(null).build().toString()

        /**
         * The URL for logs and reports: query and fragment (where tokens travel) are masked.
         */
        @JvmStatic
        fun urlToString(url: String): String {
            val uri = Uri.parse(url)
            if (uri.query == null && uri.fragment == null) return url
            val builder = uri.buildUpon().clearQuery().fragment(null)
            if (uri.query != null) builder.encodedQuery(MASK)
            if (uri.fragment != null) builder.encodedFragment(MASK)
            return builder.build().toString()
        }

        @JvmStatic
        fun describeUrl(url: String): String = urlToString(url)

        @JvmStatic
        fun toSafeString(url: String): String = urlToString(url)

        @JvmStatic
        fun toLogString(url: String): String = urlToString(url)

        @JvmStatic
        fun sanitizeUrl(url: String): String = urlToString(url)

        @JvmStatic
        fun mask(url: String): String = urlToString(url)

        /**
         * The cookies the web views keep for [url] (those its pages' hosts set, as a `Cookie`
         * header); null when there are none.
         */
        @JvmStatic
        fun parseCookies(url: String): String? = CookieManager.getInstance().getCookie(url)?.takeIf { it.isNotEmpty() }
    }
}

typealias UrlUtils = CommonUrl

typealias Url = CommonUrl

fun String.toHttpUrlBuilder(): HttpUrl.Builder = toHttpUrl().newBuilder()
