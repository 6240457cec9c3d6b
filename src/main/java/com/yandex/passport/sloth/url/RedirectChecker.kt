/*
 * Recognises auth-page redirects, but only for the AuthSdk variant; every other variant gets
 * false.
 */
package com.yandex.passport.sloth.url

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.sloth.data.SlothVariant

internal class RedirectChecker {

    fun isAuthRedirect(url: String, variant: SlothVariant): Boolean {
        return if (variant is SlothVariant.AuthSdk) {
            isAuthUrl(url)
        } else false
    }

    private fun isAuthUrl(url: String): Boolean {
        // The URL is rebuilt from scheme, host and path and must equal one of the two constants
        // exactly, case included.
        val actualBaseUrl = UrlUtils.scheme(url) + "://" + UrlUtils.host(url) + UrlUtils.path(url)
        return actualBaseUrl == AUTH_URL_TEST || actualBaseUrl == AUTH_URL_PROD
    }

    companion object {
        private const val AUTH_URL_TEST = "https://passport-test.example/auth"
        private const val AUTH_URL_PROD = "https://passport.example/auth"
    }
}
