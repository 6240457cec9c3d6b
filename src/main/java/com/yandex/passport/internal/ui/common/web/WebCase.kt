package com.yandex.passport.internal.ui.common.web

import kotlinx.coroutines.Deferred

/**
 * A page the library opens in its web view and waits on: the url it starts at, the url that ends
 * it, and what it came to ([result], true when the page ended well).
 */
interface WebCase {
    val startUrl: String
    val returnUrl: String
    val result: Deferred<Boolean>

    fun isFinished(): Boolean

    /** True when the case handled the load error itself. */
    fun onError(error: Error): Boolean

    fun onPageStarted(url: String)

    fun onReturnUrl(returnUrl: String)

    fun shouldOverrideUrl(url: String): Boolean

    /** Whether [currentUrl] is this case's return url. */
    fun matchesUrl(currentUrl: String): Boolean

    /** A failed load of one of the case's pages, as the web view reports it. */
    class Error(val code: Int, val description: String?)

    /** A page result a screen hands on before the page has ended. */
    interface Data {
        val result: Deferred<Boolean>
    }
}
