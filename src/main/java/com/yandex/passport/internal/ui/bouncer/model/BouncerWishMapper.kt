/*
 * Each wish maps to exactly one action, built from the wish and the latest state. Where the state
 * lacks what a wish needs, most branches fall back to cancelling the bouncer. AddAccount and
 * OnChallengeResult use checkNotNull instead, so they throw IllegalStateException on such a state.
 * The only side effect is reporting a removed uid.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.api.LoginAction
import com.yandex.passport.common.mvi.BiFunction
import com.yandex.passport.internal.report.reporters.UidEventReporter

/**
 * Turns what the user asked for on a bouncer screen into the store's action, reading the state for
 * what the wish itself does not carry.
 */
internal class BouncerWishMapper(
    private val reporter: UidEventReporter,
) : BiFunction<BouncerAction2, BouncerState, BouncerAction> {

    override fun apply(wish: BouncerAction2, state: BouncerState): BouncerAction = when (wish) {
        is BouncerAction2.ActivityOpen -> BouncerAction.LoadAccounts(wish.loginProperties)
        // From the login form back to the chooser when it allows; otherwise the bouncer is left.
        BouncerAction2.Back -> {
            // Only a Fallback screen with canGoBack set and stored parameters can go back. Any
            // other screen cancels.
            val fallback = state.uiState as? BouncerState2.Fallback
            val parameters = state.bouncerParameters
            if (fallback != null && fallback.canGoBack && parameters != null) {
                // Routing again with the stored parameters lets AccountMiddleware choose between
                // the chooser and the form. A Fallback opened by ReportMiddleware has canGoBack
                // false, so Back there gives OnResult(Cancelled).
                BouncerAction.Route(parameters)
            } else {
                BouncerAction.OnResult(BouncerResult2.Cancelled)
            }
        }
        // Retry reloads the accounts with the properties the activity opened with. With none in
        // the state, for example after Reset, it cancels.
        BouncerAction2.Retry -> state.loginProperties?.let { BouncerAction.LoadAccounts(it) }
            ?: BouncerAction.OnResult(BouncerResult2.Cancelled)
        BouncerAction2.Dismiss -> BouncerAction.OnResult(BouncerResult2.Cancelled)
        // The routed parameters' properties come first, then the opened ones, and checkNotNull
        // throws if neither is set. Without parameters the master account list is empty.
        BouncerAction2.AddAccount -> BouncerAction.ShowMansion(
            properties = state.bouncerParameters?.loginProperties ?: checkNotNull(state.loginProperties),
            masterAccounts = state.bouncerParameters?.accounts?.let { AccountItem.filterMasterAccounts(it) }.orEmpty(),
            isRelogin = false,
        )
        is BouncerAction2.DeleteAccount -> {
            // The uid is reported as the wish is mapped, before the removal runs, so the report is
            // sent even if the removal fails.
            reporter.reportUidRemoved(wish.accountToDelete.uid.value.toString())
            BouncerAction.DeleteAccount(wish.accountToDelete)
        }
        is BouncerAction2.SelectAccount -> BouncerAction.AccountSelected(wish.selectedAccount, wish.badges)
        is BouncerAction2.SelectMemberAccount ->
            BouncerAction.AuthorizedAction.MemberAccount(wish.accountUid, wish.masterUid, LoginAction.CAROUSEL)
        is BouncerAction2.SelectAccountByUid -> BouncerAction.SelectAccountByUid(wish.accountUid, wish.loginProperties)
        is BouncerAction2.OnChallengeResult ->
            BouncerAction.ChallengeFinished(checkNotNull(state.bouncerParameters), wish.result)
        is BouncerAction2.OnFallbackResult -> BouncerAction.ProcessFallbackResult(wish.code, wish.data)
    }
}
