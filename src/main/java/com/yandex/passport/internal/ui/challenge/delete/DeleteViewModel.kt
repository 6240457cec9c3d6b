/*
 * proceedWithChallenge deletes the account in up to three steps. It first looks the account up
 * among those on the device. It then either turns the account off at the backend or runs its
 * deletion page. Only after that does it remove the account locally and clear it as current. On
 * the web path it reports progress through stateFlow, moving the screen to the page and then back
 * to Started. A failed step before removal returns createFailureResult without removing anything.
 */
package com.yandex.passport.internal.ui.challenge.delete

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.account.CurrentAccountStorage
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.ui.challenge.ChallengeModel
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import com.yandex.passport.internal.usecase.AuthSessionUseCase
import com.yandex.passport.internal.usecase.ui.DisablePhonishUseCase
import com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase

/**
 * Deletes [uid]'s account forever, once the account has passed its challenge (when
 * [isChallengeNeeded]): a phonish account is turned off at the backend; any other opens the
 * deletion page ([DeleteForeverWebViewFactory]) and goes on only when the page ends well. The
 * account is then removed from the device (and is no longer the current one).
 */
internal class DeleteViewModel(
    uid: Uid,
    theme: PassportTheme,
    viewModel: DeleteForeverViewModel,
    challengeHelper: ChallengeHelper,
    isChallengeNeeded: Boolean,
    private val accountsRetriever: AccountsRetriever,
    private val disablePhonishUseCase: DisablePhonishUseCase,
    private val webViewFactory: DeleteForeverWebViewFactory,
    private val removeAccountUseCase: RemoveAccountUseCase,
    private val currentAccountStorage: CurrentAccountStorage,
    @Suppress("unused") private val flags: ExperimentFlagResolver,
    @Suppress("unused") private val authSessionUseCase: AuthSessionUseCase,
    @Suppress("unused") private val uiLanguageProvider: UiLanguageProvider,
) : ChallengeModel(uid, viewModel, challengeHelper, theme, isChallengeNeeded) {

    /**
     * The account that gets challenged is the one being deleted. SetCurrentAccountSession differs:
     * it challenges the other account that is current.
     */
    override fun currentUid(): Uid = callerUid

    override suspend fun proceedWithChallenge(): ChallengeViewModel.ChallengeState {
        // The account is read fresh from the device's accounts. If it is gone, failure is returned
        // before any state is emitted.
        val account = accountsRetriever.retrieve().findAccountByUid(callerUid) ?: return createFailureResult()
        if (account.isPhonish) {
            // A phonish account takes no deletion page and emits no Web state. If the backend call
            // fails, the account stays on the device.
            if (disablePhonishUseCase.execute(DisablePhonishUseCase.Params(account)).isFailure) return createFailureResult()
        } else {
            // Null means no deletion page could be had, and the result is failure before any Web
            // state is shown.
            val page = webViewFactory.createDeleteWebView(callerUid, callerUid.value) ?: return createFailureResult()
            stateFlow.emit(ChallengeViewModel.ChallengeState.Web(page))
            // Suspends until the page settles its result. A false result skips removal, so the
            // account stays on the device.
            if (!page.result.await()) return createFailureResult()
            stateFlow.emit(ChallengeViewModel.ChallengeState.Started)
        }
        // An exception thrown during removal is caught and counted as failure, and the current
        // account is then left as it is.
        val removed = runCatching { removeAccountUseCase.execute(account) }.isSuccess
        if (removed) currentAccountStorage.clearIfCurrent(callerUid)
        return if (removed) createSuccessResult() else createFailureResult()
    }
}
