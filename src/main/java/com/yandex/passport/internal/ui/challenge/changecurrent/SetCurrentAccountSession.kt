package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.api.PassportTheme
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.ui.challenge.ChallengeHelper
import com.yandex.passport.internal.ui.challenge.ChallengeModel
import com.yandex.passport.internal.ui.challenge.ChallengeViewModel
import com.yandex.passport.internal.usecase.LogoutAccountUseCase

/**
 * Makes [callerUid] the current account. The account current until now is challenged first, when
 * there is one and it is another account; the switch happens only once that challenge is passed.
 */
internal class SetCurrentAccountSession(
    uid: Uid,
    theme: PassportTheme,
    viewModel: SetCurrentAccountViewModel,
    challengeHelper: ChallengeHelper,
    private val setCurrentAccountUseCase: LogoutAccountUseCase,
    private val currentAccountResolver: CurrentAccountResolver,
) : ChallengeModel(uid, viewModel, challengeHelper, theme) {

    override fun currentUid(): Uid? = currentAccountResolver.getCurrentUid()?.takeIf { it != callerUid }

    override suspend fun proceedWithChallenge(): ChallengeViewModel.ChallengeState =
        if (setCurrentAccountUseCase.execute(callerUid).isSuccess) createSuccessResult() else createFailureResult()
}
