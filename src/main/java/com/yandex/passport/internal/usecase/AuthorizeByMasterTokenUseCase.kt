package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.exceptions.PassportMessageException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsSaver

/**
 * Adds the account a host already holds a master token for: its user info is fetched with the
 * token and the account saved. When [Params.preferredAccountTypes] names types, an account of
 * another type is refused and not saved.
 */
internal class AuthorizeByMasterTokenUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val fetchMasterAccountUseCase: LoginWithMasterTokenUseCase,
    private val accountsSaver: AccountsSaver,
) : UseCase<AuthorizeByMasterTokenUseCase.Params, MasterAccount>(coroutineDispatchers.io) {

    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val preferredAccountTypes: List<String>,
    )

    override suspend fun run(params: Params): MasterAccount {
        val from = AnalyticsFromValue.create()
        val account = fetchMasterAccountUseCase(
            LoginWithMasterTokenUseCase.Params(params.environment, 0L, params.masterToken, null, from)
        ).getOrThrow()
        val type = account.accountType.name.lowercase()
        if (params.preferredAccountTypes.isNotEmpty() && type !in params.preferredAccountTypes) {
            throw PassportMessageException("account type $type not allowed")
        }
        return accountsSaver.save(account, from.toEvent())
    }
}
