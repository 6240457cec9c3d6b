/*
 * Logs in with a master token and then saves the resulting account, returning the saved
 * MasterAccount.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsSaver

internal class FetchAndSaveMasterAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val fetchMasterAccountUseCase: LoginWithMasterTokenUseCase,
    private val accountsSaver: AccountsSaver
) : UseCase<LoginWithMasterTokenUseCase.Params, MasterAccount>(coroutineDispatchers.main) {

    override suspend fun execute(parameters: LoginWithMasterTokenUseCase.Params): Result<MasterAccount> {
        // A login failure passes through and nothing is saved; mapCatching turns an exception from
        // save into a failure result.
        return fetchMasterAccountUseCase(parameters).mapCatching { modernAccount ->
            accountsSaver.save(modernAccount, parameters.analyticsFromValue.toEvent())
        }
    }

}
