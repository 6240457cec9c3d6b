package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.LoginAction
import com.yandex.passport.common.mvi.FlowCombiner
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.core.accounts.MemberAccountRepository
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Signs in the account chosen by its uid: a member account as a member of its master account, an
 * account on the device as itself; a uid no longer on the device shows the accounts again.
 */
internal class AccountsSyncMiddleware(
    private val accountsRetriever: AccountsRetriever,
    private val memberAccountRepository: MemberAccountRepository,
) : FlowCombiner<BouncerAction, BouncerState, BouncerAction> {

    override fun combine(actions: Flow<BouncerAction>, state: Flow<BouncerState>): Flow<BouncerAction> =
        actions.filterIsInstance<BouncerAction.SelectAccountByUid>().map { action ->
            val accounts = accountsRetriever.retrieve()
            val masterUid = memberAccountRepository.getAccounts(accounts).firstOrNull { it.uid == action.uid }?.passportUid
            val account = accounts.findAccountByUid(action.uid)
            when {
                masterUid != null -> BouncerAction.AuthorizedAction.MemberAccount(action.uid, masterUid, LoginAction.CAROUSEL)
                account != null -> BouncerAction.AuthorizedAction.Account(account, LoginAction.CAROUSEL)
                else -> BouncerAction.LoadAccounts(action.loginProperties)
            }
        }
}
