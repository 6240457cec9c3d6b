package com.yandex.passport.internal.ui.webview.webcases

import android.net.Uri
import android.os.Bundle
import com.yandex.passport.internal.ui.webview.WebViewActivity

/**
 * A legal document (user agreement, privacy policy) opened from its address: the page is only
 * shown, so it has no return address and no address ends it; the user closes the screen.
 */
internal class LegalWebCase(data: Bundle) : WebCase() {

    constructor(params: WebCaseParams) : this(params.data)

    override val startUrl: String? = data.getString(KEY_URL)

    override fun handleUrlChange(activity: WebViewActivity, currentUri: Uri) {
    }

    override fun shouldInterceptUrl(activity: WebViewActivity, currentUri: Uri): Boolean {
        return false
    }

    companion object {
        const val KEY_URL = "web-view-url"
    }
}
