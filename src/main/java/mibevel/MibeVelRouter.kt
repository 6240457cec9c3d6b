/*
 * Routes show requests inside an already loaded page by comparing the last path the page reported
 * with the path a ShowInfo maps to. The page reports paths through a handler registered on the JS
 * interface. setPath records each path, runs any pending callback and tells the navigation
 * interceptor whether the root path is showing. show returns true only when an in-page navigation
 * is awaited, and its callback then runs on the next reported path.
 */
package mibevel

import com.yandex.messenger.websdk.api.ChatRequest
import com.yandex.messenger.websdk.api.MibeVelNavigationInterceptor
import messenger.navigation.PathHandler
import messenger.webbridge.JsInterface

internal class MibeVelRouter(
    private val webViewOwner: WebViewOwner,
    private val jsInterface: JsInterface,
    private val navigationInterceptor: MibeVelNavigationInterceptor,
) {
    private var pendingCallback: (() -> Unit)? = null
    private var currentPath: String? = null

    private val pathHandler = PathHandler { path: String -> setPath(path) }

    private fun clearWebViewHistory() {
        webViewOwner.webView?.clearHistory()
    }

    /**
     * A null result means the request has no path form, so show declines it.
     */
    private fun pathFor(showInfo: ShowInfo): String? = when (showInfo) {
        is HomeShowInfo -> "/"
        is ChatShowInfo -> when (val chatRequest = showInfo.chatRequest) {
            is ChatRequest.d_2 -> "/user/${chatRequest.d()}"
            is ChatRequest.a_2 -> "/chats/${chatRequest.d()}"
            is ChatRequest.c_2 -> null
        }
    }

    private fun setPath(path: String?) {
        currentPath = path
        // The callback is cleared before it runs, so it fires at most once.
        pendingCallback?.let {
            pendingCallback = null
            clearWebViewHistory()
            it()
        }
        if (path == "/") {
            navigationInterceptor.d()
            clearWebViewHistory()
        } else {
            navigationInterceptor.b()
        }
    }

    fun show(showInfo: ShowInfo, callback: () -> Unit): Boolean {
        jsInterface.registerPathHandler(pathHandler)
        pendingCallback = null
        // Until the page has reported a path, show always returns false.
        val currentPath = currentPath ?: return false
        val requestedPath = pathFor(showInfo) ?: return false
        clearWebViewHistory()
        // A matching path leaves nothing to wait for; for example, when the current path is "/"
        // and the request is a HomeShowInfo.
        if (currentPath == requestedPath) {
            return false
        }
        // Invoked once the web view reports its next path
        pendingCallback = callback
        return true
    }

    companion object
}
