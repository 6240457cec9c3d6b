/*
 * Web case for account deletion. It loads a given start url and decides success from the status
 * query parameter of the page that matched the return url.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.ui.common.web.BaseWebCase

class DeleteAccountWebViewState(
    startUrl: CommonUrl,
    override val returnUrl: String
) : BaseWebCase() {

    override val startUrl = startUrl.urlString

    /**
     * Parses checkStatus as a url; only status=success is true, so a missing or unknown status
     * counts as failure, e.g. "...?status=close" gives false.
     */
    override fun hasOkStatus(checkStatus: String): Boolean {
        return when (CommonUrl(checkStatus).getQueryParameter("status")) {
            "success" -> true
            "cancel" -> false
            "close" -> false
            else -> false
        }
    }

    override fun buildResult(returnUrl: String): Boolean {
        return hasOkStatus(returnUrl)
    }

    private companion object
}
