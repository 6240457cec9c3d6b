package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runSuspendResult
import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper

/**
 * Signs in with the login and password the host passes and answers with the saved account; a
 * failure reaches the caller as the public exception the mapper picks.
 */
internal class AuthorizeByUserCredentialsPerformer(
    private val loginController: LoginController,
    private val performerErrorMapper: ErrorMapper,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Result<PassportAccountImpl> =
        performAuthorize(method as ApiMethod.AuthorizeByUserCredentialsMethod)

    fun performAuthorize(method: ApiMethod.AuthorizeByUserCredentialsMethod): Result<PassportAccountImpl> = runSuspendResult {
        loginController.login(method.userCredentials, null, AnalyticsFromValue.create(), null, null)
            .map { it.toPassportAccount() }
            .recoverCatching { throw performerErrorMapper.map(it) }
    }
}
