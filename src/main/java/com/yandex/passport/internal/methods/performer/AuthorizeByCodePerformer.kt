/*
 * Exchanges an authorization code for an account. The code and the method's credential provider go
 * to the master-token use case, and a success is converted to a public account. Failures are
 * rethrown through the error mapper, with an invalid-code error and an I/O error as the
 * candidates.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.InvalidCodeException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.util.runBlocking
import com.yandex.passport.internal.PassportAccountImpl as Account
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.usecase.authorize.GetMasterTokenByCodeUseCase

internal class AuthorizeByCodePerformer(
    private val authorizeByCodeUseCase: GetMasterTokenByCodeUseCase,
    private val performerErrorMapper: ErrorMapper
) : MethodPerformer {
    override fun perform(method: ApiMethod): Result<Account> {
        // Only code-authorization methods may reach here; any other subtype fails the cast with
        // ClassCastException, which the Result does not capture.
        return performAuthorizeByCode(method as ApiMethod.AuthorizeByCodeMethod)
    }

    fun performAuthorizeByCode(method: ApiMethod.AuthorizeByCodeMethod): Result<Account> = runBlocking {
        authorizeByCodeUseCase(
            GetMasterTokenByCodeUseCase.Params(
                code = method.code,
                codeVerifier = null,
                credentialsProvider = method.credentialProvider,
                analyticsFrom = AnalyticsFromValue.forAuthorizeByCode()
            )
        ).map { it.toPassportAccount() }.recoverCatching {
            // Both candidate exceptions are built on every failure, and the mapper alone decides
            // which one replaces the original cause.
            throw performerErrorMapper.map(
                throwable = it,
                invalidTokenException = InvalidCodeException(),
                backendErrorException = PassportIOException(it)
            )
        }
    }
}
