/*
 * Lists every outcome the bouncer flow can end with or hand back to its host. Because the
 * interface is sealed, a when over it must cover every case. Objects are bare signals, while data
 * classes carry what the host needs to act next, such as an account, a uid or a URL to open.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.LoginAction
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.Uid

sealed interface BouncerResult {

    object Cancelled : BouncerResult

    data class FinishWithOpenUrl(
        val url: CommonUrl,
        val purpose: String
    ) : BouncerResult

    /**
     * The phone number is nullable and may be absent even on success.
     */
    data class FinishWithResult(
        val account: MasterAccount,
        val uid: Uid,
        val loginAction: LoginAction,
        val additionalActionResponse: String?,
        val phoneNumber: String?
    ) : BouncerResult

    data class StorePhoneNumber(
        val number: String,
    ) : BouncerResult

    data class SocialRequest(
        val socialConfigRaw: String
    ) : BouncerResult

    object Completed : BouncerResult
    object Dismissed : BouncerResult

    data class SamlSsoRequest(
        val authUrl: CommonUrl
    ) : BouncerResult

    data class ReportToHostErrors(
        val errors: List<String>
    ) : BouncerResult

    /**
     * The tag is stored with the throwable and says where the failure was recorded.
     */
    data class Failed(
        val throwable: Throwable,
        val tag: String
    ) : BouncerResult

    data class DeletedAccountAuth(
        val uid: Uid
    ) : BouncerResult

    data class Relogin(
        val uid: Uid
    ) : BouncerResult
}
