/*
 * Gathers eleven injected middlewares, each a FlowTransformer from BouncerAction to BouncerAction,
 * and exposes them as one list through the ListProvider contract. The class keeps only the
 * references it receives and does no work until get is called.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowTransformer
import com.yandex.passport.common.mvi.ListProvider
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction

internal class AccountsMiddlewareSet(
    private val loadAccounts: AccountsMiddleware,
    private val sortAccounts: AccountSortMiddleware,
    private val selectAccount: BadgesMiddleware,
    private val showLogin: ShowBouncerMiddleware,
    private val startSloth: SlothMiddleware,
    private val processFallbackResult: FallbackResultMiddleware,
    private val challengeStart: ChallengeMiddleware,
    private val challengeFinish: StubMiddleware,
    private val setCurrentAccount: SetCurrentAccountMiddleware,
    private val deleteBlockedMiddleware: DeleteAccountMiddleware,
    private val checkConnectionMiddleware: DefaultMiddleware
) : ListProvider<FlowTransformer<BouncerAction, BouncerAction>> {
    /**
     * Builds a new list on each call, in the same order as the constructor parameters, so adding a
     * middleware needs both a new parameter and an entry here, or it is injected but never
     * returned.
     */
    override fun get(): List<FlowTransformer<BouncerAction, BouncerAction>> = listOf(
        loadAccounts,
        sortAccounts,
        selectAccount,
        showLogin,
        startSloth,
        processFallbackResult,
        challengeStart,
        challengeFinish,
        setCurrentAccount,
        deleteBlockedMiddleware,
        checkConnectionMiddleware,
    )
}
