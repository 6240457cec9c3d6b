package com.yandex.passport.internal.ui.common.web

import com.yandex.passport.internal.Environment

/**
 * Which addresses a web page of the library may open in place, and which go to the browser.
 */
interface UrlChecker {
    fun isAllowedHost(host: String): Boolean

    fun isAllowedUrl(url: String): Boolean

    fun isTrustedUrl(url: String): Boolean

    fun isEnabledForUser(url: String, environment: Environment, uid: Long): Boolean

    fun isExternalAndCancelUrl(url: String): Boolean

    fun isExternalUrl(url: String): Boolean
}
