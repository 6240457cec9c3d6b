package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.common.mvi.FlowTransformer
import com.yandex.passport.common.mvi.ListProvider

/**
 * Adding a constructor parameter alone does not include it; it must also be listed in get().
 */
class AccountsMiddlewareSet(
    private val loadAccounts: LoadAccountsMiddleware,
    private val sortAccounts: SortAccountsMiddleware,
    private val selectAccount: SelectAccountMiddleware,
    private val showLogin: ShowLoginMiddleware,
    private val startSloth: StartSlothMiddleware,
    private val processFallbackResult: ProcessFallbackResultMiddleware,
    private val challengeStart: ChallengeStartMiddleware,
    private val challengeFinish: ChallengeFinishMiddleware,
    private val setCurrentAccount: SetCurrentAccountMiddleware,
    private val deleteBlockedMiddleware: DeleteBlockedMiddleware,
    private val checkConnectionMiddleware: CheckConnectionMiddleware
) : ListProvider<FlowTransformer> {
    /**
     * Each call builds a new list, and its entries keep the written order, which is the order any
     * consumer iterating it sees.
     */
    override fun get(): List<FlowTransformer> = listOf(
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
