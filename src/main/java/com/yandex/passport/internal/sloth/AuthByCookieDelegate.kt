/*
 * Serves the sloth's cookie login. It turns the sloth's account info into a Cookie, runs
 * AuthByCookieUseCase with it, and returns that Result unchanged.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.api.AuthResult
import com.yandex.passport.common.account.AccountProvider
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.sloth.data.AccountInfo
import com.yandex.passport.sloth.dependencies.LoginStarter

internal class AuthByCookieDelegate(private val authByCookieUseCase: AuthByCookieUseCase) : LoginStarter {

    override suspend fun authByCookie(
        accountInfo: AccountInfo,
        host: String,
        uid: Long?
    ): Result<AccountProvider> {
        // The cookie carries the internal form of the account's environment, plus its host and
        // cookie value. Analytics mark the attempt as a cookie login, and no track id is sent.
        val params = AuthByCookieUseCase.Params(
            cookie = accountInfo.toAccountInfo(),
            analyticsFromValue = AnalyticsFromValue.cookieLogin(),
            trackId = null,
            timestamp = uid ?: 0L
        )
        return authByCookieUseCase.execute(params)
    }

}
