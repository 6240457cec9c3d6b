/*
 * Each Relogin reads the current state once and maps to one action: the login form on that uid, or
 * the error screen when no properties exist. The device accounts are read again for each Relogin,
 * so an account removed since the chooser was shown is not found.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowCombiner
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Signs an account in again: the login form opens on that account, with this bouncer's login
 * properties, or the application's default ones when none are loaded yet.
 */
internal class PropertiesAccountMiddleware(
    private val properties: PassportProperties,
    private val accountsRetriever: AccountsRetriever,
    flagRepository: ExperimentFlagResolver,
) : FlowCombiner<BouncerAction, BouncerState, BouncerAction> {

    override fun combine(actions: Flow<BouncerAction>, state: Flow<BouncerState>): Flow<BouncerAction> =
        actions.filterIsInstance<BouncerAction.Relogin>().map { action ->
            val loginProperties = state.first().loginProperties ?: properties.defaultLoginProperties
            // Neither the bouncer's nor the default properties exist, so the error screen is shown
            // instead of the form.
            if (loginProperties == null) {
                BouncerAction.Error("Relogin", "No login properties")
            } else {
                // The uid may no longer be on the device, in which case account is null.
                val account = accountsRetriever.retrieve().findAccountByUid(action.uid)
                // The properties get the uid and, when the account is found, its login. Otherwise
                // the properties keep their own login. Example: uid 42 not on the device gives
                // properties with uid 42, the old login and no selected account.
                BouncerAction.ShowMansion(
                    properties = loginProperties.copy(uid = action.uid, login = account?.login ?: loginProperties.login),
                    selectedAccount = account,
                    isRelogin = true,
                    canGoBack = action.canGoBack,
                )
            }
        }
}
