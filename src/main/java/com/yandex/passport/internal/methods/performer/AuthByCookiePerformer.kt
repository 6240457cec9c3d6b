/*
 * Signs a user in from a cookie. The cookie goes to the authorization use case, and a success is
 * turned into a public account. Any failure is replaced by the exception the error mapper picks,
 * with an invalid-cookie error and an I/O error as the candidates.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.InvalidCookieException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.util.runBlocking
import com.yandex.passport.internal.PassportAccountImpl as Account
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase

internal class AuthByCookiePerformer(
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val performerErrorMapper: ErrorMapper
) : MethodPerformer {
    override fun perform(method: ApiMethod): Result<Account> {
        // The cast requires that only cookie methods reach this performer; any other subtype
        // throws ClassCastException outside the returned Result.
        return performAuthByCookie(method as ApiMethod.AuthorizeByCookieMethod)
    }

    fun performAuthByCookie(method: ApiMethod.AuthorizeByCookieMethod): Result<Account> = runBlocking {
        authByCookieUseCase(
            AuthByCookieUseCase.Params(
                cookie = method.cookie,
                analyticsFromValue = AnalyticsFromValue.forAuthorizeByCookie(),
                trackId = null,
                timestamp = 0L
            )
        ).map { it.toPassportAccount() }.recoverCatching {
            // Throwing inside recoverCatching turns the Result back into a failure, so callers get
            // the mapped exception rather than the use case's own cause.
            throw performerErrorMapper.map(
                throwable = it,
                invalidTokenException = InvalidCookieException(),
                backendErrorException = PassportIOException(it)
            )
        }
    }
}
