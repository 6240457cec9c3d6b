/*
 * Turns the page's return url into a boolean outcome, delivered once through a deferred result,
 * and keeps a queue of registered callbacks. onReturnUrl asks the subclass's buildResult for the
 * value, completes the deferred and marks the case finished. shouldOverrideUrl only reports the
 * url to onPageStarted and lets the WebView load every url itself.
 */
package com.yandex.passport.internal.ui.common.web

import actions.ActionQueue
import com.yandex.passport.common.Subscription
import com.yandex.passport.common.url.UrlUtils
import kotlinx.coroutines.CompletableDeferred

abstract class BaseWebCase : WebCase {

    protected companion object

    private val queue = ActionQueue()
    override val result = CompletableDeferred<Boolean>()
    private var finished = false

    override fun isFinished(): Boolean {
        return finished
    }

    override fun onError(error: WebCase.Error): Boolean {
        return false
    }

    override fun onPageStarted(url: String) {}

    override fun onReturnUrl(returnUrl: String) {
        val value = buildResult(returnUrl)
        // complete takes only the first value, so a later return url leaves the result unchanged
        // but still sets finished.
        result.complete(value)
        finished = true
    }

    override fun shouldOverrideUrl(url: String): Boolean {
        onPageStarted(url)
        return false
    }

    override fun matchesUrl(currentUrl: String): Boolean {
        // Only host and path are compared, so ".../finish?status=ok" matches a return url of
        // ".../finish".
        return UrlUtils.getHost(returnUrl) == UrlUtils.getHost(currentUrl)
                && UrlUtils.getPath(returnUrl) == UrlUtils.getPath(currentUrl)
    }

    /** Set by pages whose result is read from the return url's status parameter. */
    protected open val useStatusCheck: Boolean = false

    protected open fun hasOkStatus(url: String): Boolean {
        // The match is exact and case-sensitive, so "status=OK" does not count.
        return UrlUtils.getQueryParameter(url, "status") == "ok"
    }

    protected abstract fun buildResult(url: String): Boolean

    /** Registers [block]; closing the returned subscription unregisters it. */
    open fun enqueue(block: (Any?) -> Unit): Subscription {
        queue.add(block)
        // Closing removes this exact lambda instance from the queue.
        return Subscription { queue.remove(block) }
    }
}
