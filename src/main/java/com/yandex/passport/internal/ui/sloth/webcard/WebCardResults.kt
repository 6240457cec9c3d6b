package com.yandex.passport.internal.ui.sloth.webcard

import com.yandex.passport.api.exception.PassportHostProcessedException
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.entities.Uid

/** How a web card ended, handed back to its caller as an activity result (see toResult). */
internal sealed class WebCardResult {
    object Dismissed : WebCardResult()

    object Back : WebCardResult()

    object Unknown : WebCardResult()

    /** The card opened [url] for [purpose]. */
    data class Success(val url: CommonUrl, val purpose: String) : WebCardResult()

    data class Error(val exception: PassportHostProcessedException) : WebCardResult()

    /** An account signed in on the card. */
    data class Authorized(val account: Uid) : WebCardResult()

    data class Redirect(val url: String) : WebCardResult()
}
