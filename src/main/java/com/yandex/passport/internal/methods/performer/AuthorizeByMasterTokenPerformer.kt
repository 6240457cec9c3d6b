/*
 * Performs master-token authorization for an add-account API call and returns the outcome as a
 * Result. perform casts the generic method, builds use-case parameters from its fields and runs
 * the suspending use case through runSuspendResult. On success the result becomes a public
 * account. On failure the exception goes through the error mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.SimplePassportException
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.util.runSuspendResult
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenUseCase

internal class AuthorizeByMasterTokenPerformer(
    private val authorizeByMasterTokenUseCase: AuthorizeByMasterTokenUseCase,
    private val performerErrorMapper: ErrorMapper
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any {
        // Any other ApiMethod subtype makes this cast throw ClassCastException, so only
        // AddAccountMethod may be routed here.
        return performAuthorizeByMasterToken(method as ApiMethod.AddAccountMethod)
    }

    fun performAuthorizeByMasterToken(method: ApiMethod.AddAccountMethod) = runSuspendResult {
        // The raw token string is parsed, and alias types are reduced to their type values in
        // their original order.
        val params = AuthorizeByMasterTokenUseCase.Params(
            environment = method.environment,
            masterToken = MasterToken.fromString(method.masterToken),
            preferredAccountTypes = method.allowedAliasTypes.map { it.type }
        )

        // The use case returns a Result; on success the saved account is answered as the public one.
        val result = authorizeByMasterTokenUseCase.execute(params)
        // Any failure is replaced by the mapped passport exception
        result.map { it.toPassportAccount() }.recoverCatching { exception ->
            throw performerErrorMapper.map(
                exception,
                failedResponseException = SimplePassportException(exception.localizedMessage)
            )
        }
    }
}
