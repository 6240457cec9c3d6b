/*
 * Models every outcome the bouncer flow can report as one sealed hierarchy, so a `when` over it
 * must cover idle, in progress, a URL to open, success, error, exception and cancellation.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.AdditionalActionResponse
import com.yandex.passport.api.LoginAction
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.ui.domik.DomikFlow
import java.util.EnumSet

sealed interface BouncerResult2 {
    object Idle : BouncerResult2
    object InProgress : BouncerResult2

    data class OpenUrlResult(
        val url: CommonUrl,
        val purpose: String
    ) : BouncerResult2

    /**
     * The default EnumSet expression runs on each construction, so each instance gets its own
     * empty mutable set rather than a shared one.
     */
    data class SuccessResult(
        val masterAccount: MasterAccount,
        val clientToken: ClientToken?,
        val loginAction: LoginAction,
        val additionalActionResponse: AdditionalActionResponse? = null,
        val phoneNumber: String? = null,
        val skipFinishRegistrationActivities: EnumSet<DomikFlow> = EnumSet.noneOf(DomikFlow::class.java)
    ) : BouncerResult2

    /**
     * ErrorResult carries a tag and a text description, while ExceptionResult keeps the raw
     * Throwable.
     */
    data class ErrorResult(val tag: String, val description: String) : BouncerResult2
    data class ExceptionResult(val throwable: Throwable) : BouncerResult2
    object Cancelled : BouncerResult2
}
