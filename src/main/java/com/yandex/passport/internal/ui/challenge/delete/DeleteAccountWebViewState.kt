package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.ui.common.web.BaseWebCase

class DeleteAccountWebViewState(
    override val startUrl: CommonUrl,
    override val returnUrl: String
) : BaseWebCase() {

    override fun hasOkStatus(checkStatus: CommonUrl): Boolean {
        // Only status=success counts as OK; cancel, close, a missing parameter or any other value
        // all give false.
        return when (checkStatus.getQueryParameter("status")) {
            "success" -> true
            "cancel" -> false
            "close" -> false
            else -> false
        }
    }

    override fun buildResult(returnUrl: CommonUrl): Boolean {
        return hasOkStatus(returnUrl)
    }

    private companion object
}
