package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.usecase.GetClientTokenUseCase

/**
 * The client token of an account, for the method's credentials or those the properties give for
 * its environment; failures come back as the public API's exceptions.
 */
internal class TokenPerformer(
    private val accountsRetriever: AccountsRetriever,
    private val getClientTokenUseCase: GetClientTokenUseCase,
    private val performerErrorMapper: ErrorMapper,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any {
        method as ApiMethod.GetTokenMethod
        return runBlockingCatching {
            val account = accountsRetriever.retrieve().findAccountByUid(method.uid) ?: throw AccountNotFoundException(method.uid)
            getClientTokenUseCase.execute(GetClientTokenUseCase.Params(account, method.clientCredentials)).getOrThrow()
        }.recoverCatching { throw performerErrorMapper.map(it) }
    }
}
