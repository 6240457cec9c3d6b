/*
 * Decides how a sloth web flow should treat a navigation URL by sorting it into one of five
 * decisions. It combines experiment flag checks with an auth-redirect check from RedirectChecker.
 * resolveUrlDecision runs its checks in a fixed order, and the first check that matches wins. Only
 * URLs that reach the final step go through the HTTPS and host blocking rules.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.account.AccountEnvironment
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothVariant
import com.yandex.passport.sloth.dependencies.ExperimentFlags
import java.util.Locale

internal class NavigationUrlPolicy(
    private val redirectChecker: RedirectChecker,
    private val urlChecker: ExperimentFlags,
) {

    enum class UrlDecision {
        ALLOWED,
        REDIRECT_COMMAND,
        BLOCKED,
        EXTERNAL,
        EXTERNAL_AND_CANCEL,
    }

    // Non-HTTPS URLs are always blocked; HTTPS ones pass when they match a known host or the URL checker allows them.
    private fun isBlockedUrl(
        url: String,
        baseUrl: String,
        webAmUrl: String,
        environment: AccountEnvironment,
        uid: Long,
    ): Boolean {
        // The scheme is lowercased with Locale.US so that "HTTPS" also counts and the result does
        // not depend on the device locale.
        val isHttps = UrlUtils.scheme(url).lowercase(Locale.US) == "https"
        if (!isHttps) {
            return true
        }
        // Hosts are compared ignoring case, so a URL host "Passport.Example" matches a base host
        // "passport.example".
        if (UrlUtils.host(url).equals(UrlUtils.host(baseUrl), ignoreCase = true)) {
            return false
        }
        if (UrlUtils.host(url).equals(UrlUtils.host(webAmUrl), ignoreCase = true)) {
            return false
        }
        if (urlChecker.isAllowedUrl(url)) {
            return false
        }
        if (urlChecker.isTrustedUrl(url)) {
            return false
        }
        if (urlChecker.isEnabledForUser(url, environment, uid)) {
            return false
        }
        if (urlChecker.isEnabled(url, environment)) {
            return false
        }
        // This is the last fallback: the URL is blocked only when no earlier rule allowed it and
        // its lowercased host is not an allowed host.
        return !urlChecker.isAllowedHost(UrlUtils.host(url).lowercase(Locale.US))
    }

    /**
     * Both external checks run before the PayUrl shortcut, so an external URL is handed off even
     * in a pay flow. An AuthSdk auth redirect becomes REDIRECT_COMMAND before any blocking rule is
     * applied.
     */
    fun resolveUrlDecision(
        url: String,
        baseUrl: String,
        webAmUrl: String,
        variant: SlothVariant,
        environment: AccountEnvironment,
        uid: Long,
    ): UrlDecision {
        if (urlChecker.isExternalUrl(url)) {
            return UrlDecision.EXTERNAL
        }
        if (urlChecker.isExternalAndCancelUrl(url)) {
            return UrlDecision.EXTERNAL_AND_CANCEL
        }
        // In the PayUrl variant, every URL that is not external is allowed, without the auth or
        // blocking checks.
        if (variant is SlothVariant.PayUrl) {
            return UrlDecision.ALLOWED
        }
        if (redirectChecker.isAuthRedirect(url, variant)) {
            return UrlDecision.REDIRECT_COMMAND
        }
        if (isBlockedUrl(url, baseUrl, webAmUrl, environment, uid)) {
            return UrlDecision.BLOCKED
        }
        return UrlDecision.ALLOWED
    }
}
