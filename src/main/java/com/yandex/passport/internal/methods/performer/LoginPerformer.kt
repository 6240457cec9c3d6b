/*
 * Signs in from a raw JSON payload by handing it, with the environment, to the login controller
 * and converting the returned account; unlike the other performers, it uses no error mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.ApiMethod

internal class LoginPerformer(
    private val loginController: LoginController
) : MethodPerformer {
    override fun perform(method: ApiMethod): Result<PassportAccountImpl> {
        return performLogin(method as ApiMethod.AuthorizeByRawJsonMethod)
    }

    fun performLogin(method: ApiMethod.AuthorizeByRawJsonMethod): Result<PassportAccountImpl> {
        // runCatching captures any exception from the controller or the conversion, so callers
        // receive the unmapped cause in a failed Result.
        return runCatching {
            loginController.loginWithRawJson(
                properties = method.environment,
                rawJson = method.rawJson,
                fromValue = AnalyticsFromValue.forRawJson()
            ).toPassportAccount()
        }
    }
}
