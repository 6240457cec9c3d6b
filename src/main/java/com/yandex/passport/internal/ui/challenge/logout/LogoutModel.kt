/*
 * Turns a passed challenge into the log-out itself. The log-out graph builds one model per
 * session, carrying the behaviour its view model held at that moment. proceedWithChallenge runs
 * the use case that behaviour picks and maps its outcome onto the challenge's success or failure
 * state.
 */
package com.yandex.passport.internal.ui.challenge.logout

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.ui.challenge.ChallengeModel
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import com.yandex.passport.internal.usecase.FindMasterAccountUseCase
import com.yandex.passport.internal.usecase.RemoveAccountUseCase
import com.yandex.passport.internal.usecase.ui.RemoveAccountUseCase as DeleteAccountUseCase

/**
 * Logs [callerUid] out once the account passes its challenge: [LogoutBehaviour.DROP_CLIENT_TOKEN]
 * drops the account's client tokens on this device (its master token stays), and
 * [LogoutBehaviour.DROP_X_TOKEN] revokes its master token and removes it.
 */
internal class LogoutModel(
    uid: Uid,
    theme: PassportTheme,
    viewModel: LogoutViewModel,
    challengeHelper: ChallengeHelper,
    private val logoutUseCase: RemoveAccountUseCase,
    private val behaviour: LogoutBehaviour,
    private val findMasterAccountUseCase: FindMasterAccountUseCase,
    private val deleteAccountUseCase: DeleteAccountUseCase,
) : ChallengeModel(uid, viewModel, challengeHelper, theme) {

    /**
     * The account that passes the challenge is the account being logged out, so the uid to check
     * is the caller's own.
     */
    override fun currentUid(): Uid = callerUid

    override suspend fun proceedWithChallenge(): ChallengeViewModel.ChallengeState {
        val done = when (behaviour) {
            LogoutBehaviour.DROP_CLIENT_TOKEN -> logoutUseCase.execute(callerUid).isSuccess
            // If the master account cannot be found, the delete is skipped. mapCatching turns an
            // exception thrown by the delete into a failed Result, so that case counts as not done
            // instead of escaping.
            LogoutBehaviour.DROP_X_TOKEN -> findMasterAccountUseCase.execute(callerUid).mapCatching { deleteAccountUseCase.execute(it) }.isSuccess
        }
        return if (done) createSuccessResult() else createFailureResult()
    }
}
