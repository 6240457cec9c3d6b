/*
 * Opens one URL taken from the bundle and takes no part in navigation: URL changes are ignored and
 * no URL is intercepted. A missing URL falls back to a default page.
 */
package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.common.logger.PassportLogger
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * Class describes behaviour of show auth code webcase: it only opens the given url and
 * neither handles url changes nor intercepts them
 */
internal class ShowAuthCodeWebCase(data: Bundle) : WebCase() {

    constructor(params: WebCaseParams) : this(params.data)

    /**
     * When the key is absent, the error is logged only if logging is enabled, then the default URL
     * is used.
     */
    private var url = data.getString(KEY_URL) ?: run {
        if (PassportLogger.isEnabled()) {
            PassportLogger.error("Missing webview url. Did you miss to bundle it?")
        }
        DEFAULT_URL
    }

    /**
     * Reading this always throws IllegalStateException, so callers must not ask this case for a
     * return URL.
     */
    override val returnUrl: Uri
        get() = error("returnUrl is not applicable for ShowAuthCodeWebCase")

    override val startUrl: String
        get() = url

    override fun handleUrlChange(activity: WebViewActivity, currentUri: Uri) {
    }

    override fun shouldInterceptUrl(activity: WebViewActivity, currentUri: Uri): Boolean {
        // Returns false for every URI.
        return false
    }

    companion object {
        private const val KEY_URL = "web-view-url"
        private const val DEFAULT_URL = "https://yandex.ru/"
    }
}
