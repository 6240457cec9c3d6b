/*
 * Sorts a url into one of four decisions for the web view, checking external, then
 * external-and-cancel, then the blocking rules. The first match wins, so a url the checker marks
 * external is never tested for https.
 */
package com.yandex.passport.internal.ui.common.web

import com.yandex.passport.common.url.UrlUtils
import java.util.Locale

class UrlPolicy(private val urlChecker: UrlChecker) {
    enum class Decision {
        ALLOWED,

        BLOCKED,

        EXTERNAL,

        EXTERNAL_AND_CANCEL,
    }

    fun classify(url: String, webAmUrl: String): Decision = when {
        urlChecker.isExternalUrl(url) -> Decision.EXTERNAL
        urlChecker.isExternalAndCancelUrl(url) -> Decision.EXTERNAL_AND_CANCEL
        isUrlBlocked(url, webAmUrl) -> Decision.BLOCKED
        else -> Decision.ALLOWED
    }

    /**
     * Anything other than https is blocked; the target host and urls or hosts
     * accepted by the checker are let through.
     */
    private fun isUrlBlocked(url: String, targetUrl: String): Boolean {
        val protocol = UrlUtils.getScheme(url)
        // Any scheme other than https is blocked before host checks, e.g. an http url on the
        // target host. The scheme is lowercased first, so "HTTPS" passes.
        if (protocol.lowercase(Locale.US) != "https") {
            return true
        }
        val domain = UrlUtils.getHost(url)
        // A host equal to the web AM url's host, ignoring case, is allowed at once.
        if (domain.equals(UrlUtils.getHost(targetUrl), ignoreCase = true)) {
            return false
        }
        if (urlChecker.isAllowedUrl(url)) {
            return false
        }
        if (urlChecker.isTrustedUrl(url)) {
            return false
        }
        // The host list check gets a lowercased host, while the url checks above get the raw url.
        val domainName = UrlUtils.getHost(url).lowercase(Locale.US)
        return !urlChecker.isAllowedHost(domainName)
    }

}
