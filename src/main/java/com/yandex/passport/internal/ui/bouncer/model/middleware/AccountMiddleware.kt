package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowCombiner
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.ui.bouncer.model.AccountItem
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import com.yandex.passport.internal.ui.bouncer.model.BouncerState2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Sends a routed login to the account chooser when there are accounts to choose from, and to the
 * login form when there are none or the login names its account (a hint or a relogin); the form
 * it opens that way has no chooser to go back to.
 */
internal class AccountMiddleware(
    private val currentAccountResolver: CurrentAccountResolver,
) : FlowCombiner<BouncerAction, BouncerState, BouncerAction> {

    override fun combine(actions: Flow<BouncerAction>, state: Flow<BouncerState>): Flow<BouncerAction> =
        actions.filterIsInstance<BouncerAction.Route>().map { action ->
            val params = action.bouncerParameters
            val accounts = AccountItem.filterMasterAccounts(params.accounts)
            if (params.accounts.isEmpty() || params.selectedAccount != null || params.isRelogin) {
                BouncerAction.ShowMansion(
                    properties = params.loginProperties,
                    masterAccounts = accounts,
                    selectedAccount = params.selectedAccount,
                    bindPhoneAccount = params.bindPhoneAccount,
                    isAccountChangeAllowed = params.isAccountChangeAllowed,
                    isRelogin = params.isRelogin,
                    canGoBack = false,
                )
            } else {
                BouncerAction.ShowRoundabout(BouncerState2.Roundabout(params.loginProperties, params.accounts))
            }
        }
}
