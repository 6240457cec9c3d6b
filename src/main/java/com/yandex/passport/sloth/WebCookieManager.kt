/*
 * Wraps Android's process-wide CookieManager. It can set cookies for a URL, clear every cookie,
 * read the cookie header for a URL, and pull one value out of a cookie string. Writes and reads
 * flush to persistent storage.
 */
package com.yandex.passport.sloth

import android.webkit.CookieManager

internal class WebCookieManager {

    /**
     * The singleton is fetched on first use, not when this object is constructed.
     */
    private val cookieManagerLazy: Lazy<CookieManager> = lazy { CookieManager.getInstance() }

    private val cookieManager: CookieManager
        get() = cookieManagerLazy.value

    private fun flushCookies() {
        cookieManager.flush()
    }

    fun setCookies(url: String, cookies: List<String>) {
        // This fetches the same singleton directly, bypassing the lazy property.
        CookieManager.getInstance().run {
            cookies.forEach { setCookie(url, it) }
            flush()
        }
    }

    fun clearCookies() {
        // With a null callback, the removal is not awaited before the flush.
        cookieManager.removeAllCookies(null)
        flushCookies()
    }

    fun getCookieValue(cookie: String, key: String): String? {
        // Example: "a=1; SID=x=y" with key "sid" gives "x=y". Only the first '=' splits a pair,
        // the key is trimmed and matched case-insensitively, and the value is returned untrimmed.
        // Pairs without '=' are skipped, the first match wins, and null means no match.
        return cookie.split(";")
            .firstNotNullOfOrNull {
                val split = it.split("=", limit = 2)

                if (split.size == 2) {
                    val cookieKey = split[0].trim { char -> char <= ' ' }
                    if (cookieKey.equals(key, ignoreCase = true)) {
                        split[1]
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
    }

    fun getCookies(url: String): String? {
        // Flushing first makes the read see pending writes.
        flushCookies()
        return cookieManager.getCookie(url)
    }
}
