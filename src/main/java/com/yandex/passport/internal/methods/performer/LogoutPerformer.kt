package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.ChallengeRequiredException
import com.yandex.passport.common.util.runSuspendResult
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.usecase.ChallengeUseCase
import com.yandex.passport.internal.usecase.RemoveAccountUseCase

/**
 * Logs the caller out of an account: once the session check passes, the account's client tokens
 * are dropped and it stops being the current one (it stays on the device).
 */
internal class LogoutPerformer(
    private val challengeUseCase: ChallengeUseCase,
    private val logoutUseCase: RemoveAccountUseCase,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Result<Unit> {
        val uid = (method as ApiMethod.LogoutMethod).uid
        return runSuspendResult {
            challengeUseCase.execute(uid).mapCatching {
                if (it !is ChallengeUseCase.ChallengeResult.Solved) throw ChallengeRequiredException()
            }.mapCatching { logoutUseCase.execute(uid).getOrThrow() }
        }
    }
}
