/*
 * Finishes a device-code sign-in. The device code and environment go to the master-token use case,
 * and a success becomes a public account. A failure is rethrown through the error mapper, which
 * gets an extra candidate for token responses so that a still-pending authorization can be told
 * apart from other refusals.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AuthorizationPendingException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.SimplePassportException
import com.yandex.passport.common.util.runBlocking
import com.yandex.passport.internal.PassportAccountImpl as Account
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.usecase.authorize.GetMasterTokenByDeviceCodeUseCase

internal class AuthorizeByDeviceCodePerformer(
    private val authorizeByDeviceCodeUseCase: GetMasterTokenByDeviceCodeUseCase,
    private val performerErrorMapper: ErrorMapper
) : MethodPerformer {

    override fun perform(method: ApiMethod): Result<Account> {
        // The cast assumes device-code methods only; another subtype throws ClassCastException
        // before the use case runs.
        return performAuthorizeByDeviceCode(method as ApiMethod.AuthorizeByDeviceCodeMethod)
    }

    fun performAuthorizeByDeviceCode(method: ApiMethod.AuthorizeByDeviceCodeMethod): Result<Account> = runBlocking {
        authorizeByDeviceCodeUseCase(
            GetMasterTokenByDeviceCodeUseCase.Params(
                deviceCode = method.deviceCode,
                environment = method.environment
            )
        ).map { it.toPassportAccount() }.recoverCatching {
            throw performerErrorMapper.map(
                throwable = it,
                invalidTokenException = SimplePassportException("invalid_token"),
                backendErrorException = PassportIOException(it),
                tokenResponseException = if (it.message == "authorization_pending") {
                    AuthorizationPendingException()
                } else {
                    // The elvis fallback keeps a null message from reaching the constructor.
                    SimplePassportException(it.message ?: "")
                }
            )
        }
    }
}
