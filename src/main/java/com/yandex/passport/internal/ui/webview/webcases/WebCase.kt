package com.yandex.passport.internal.ui.webview.webcases

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.methods.CookieProperty
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * A page flow the web view screen ([WebViewActivity]) runs: the page it opens, the address its
 * pages come back to when the flow ends, and what the screen hands back then.
 */
abstract class WebCase {

    /** The page the screen opens. */
    abstract val startUrl: String?

    /** The address that ends the flow; a case that names only its [baseUri] ends there. */
    open val returnUrl: Uri
        get() = baseUri

    /** The address of the case's own pages; a case that names neither has none. */
    protected open val baseUri: Uri
        get() = error("${javaClass.simpleName} has no return url")

    /** The screen's title while the case runs; null leaves the screen's own. */
    open fun getTitle(resources: Resources): String? = null

    /** Each address the page moves to: the case ends the screen when it is one of its own. */
    abstract fun handleUrlChange(activity: WebViewActivity, currentUri: Uri)

    /**
     * Whether the web view must not load [currentUri]: the return address is the screen's answer,
     * not a page to show.
     */
    open fun shouldInterceptUrl(activity: WebViewActivity, currentUri: Uri): Boolean =
        urlMatches(currentUri, returnUrl)

    /** The same host and path; the query (the page's answer) may differ. */
    protected fun urlMatches(currentUri: Uri, expected: Uri): Boolean =
        UrlUtils.getHost(currentUri.toString()).equals(UrlUtils.getHost(expected.toString()), ignoreCase = true) &&
            UrlUtils.getPath(currentUri.toString()) == UrlUtils.getPath(expected.toString())

    /** The same address once both are normalized, their query and fragment left aside. */
    protected fun isSameUrl(uri: Uri, expected: Uri): Boolean =
        UrlUtils.uriWithoutQueryParameters(UrlUtils.normalizeUri(uri).toString()) ==
            UrlUtils.uriWithoutQueryParameters(UrlUtils.normalizeUri(expected).toString())

    /** The flow came back to its return address: the screen ends with the session it left. */
    protected fun handleReturnUrl(activity: WebViewActivity, environment: Environment, returnUri: Uri) {
        openUrl(activity, environment, returnUri)
    }

    /**
     * The page reached [url] signed in: the screen ends with the session cookies the page's host
     * set ([Cookie], under [CookieProperty]'s key), which the caller signs in with.
     */
    protected fun openUrl(activity: WebViewActivity, environment: Environment, url: Uri) {
        val cookie = Cookie(
            environment = environment,
            returnUrl = url.toString(),
            value = CookieManager.getInstance().getCookie(url.toString()),
            host = "${url.scheme}://${url.host}",
        )
        finishWith(activity, Bundle().also { CookieProperty.write(it, cookie) })
    }

    /** Ends the screen with [result] as its answer. */
    protected open fun finishWith(activity: WebViewActivity, result: Bundle) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtras(result))
        activity.finish()
    }
}
