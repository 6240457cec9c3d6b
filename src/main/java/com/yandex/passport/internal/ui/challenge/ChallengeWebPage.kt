/*
 * Describes the challenge web page and reads its outcome from the return URL.
 */
package com.yandex.passport.internal.ui.challenge

import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.internal.ui.common.web.BaseWebCase

internal class ChallengeWebPage(
    override val startUrl: String,
    override val returnUrl: String
) : BaseWebCase() {
    override val useStatusCheck = true

    /**
     * The result is true when hasOkStatus accepts the URL or the URL has no status parameter at
     * all.
     */
    override fun buildResult(returnUrl: String) =
        hasOkStatus(returnUrl) ||
            UrlUtils.getQueryParameter(returnUrl, "status") == null
}
