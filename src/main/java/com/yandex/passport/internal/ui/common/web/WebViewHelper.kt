package com.yandex.passport.internal.ui.common.web

import android.webkit.CookieManager

/** What the library's web views share: the cookie store. */
object WebViewHelper {
    /** A finished page opened again starts without the session cookies of its last run. */
    fun reset() {
        CookieManager.getInstance().removeSessionCookies(null)
    }
}
