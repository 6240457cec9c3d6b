/*
 * Handles a set-current-account call. If a different account is already current, it first runs a
 * challenge on that current account. The requested uid is passed to setCurrentAccountUseCase only
 * when that challenge comes back Solved. Every failure stays inside the returned Result, because
 * each step runs under mapCatching or runCatching.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.ChallengeRequiredException
import com.yandex.passport.common.util.runSuspendResult
import com.yandex.passport.internal.account.CurrentAccountResolver
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.usecase.ChallengeUseCase
import com.yandex.passport.internal.usecase.LogoutAccountUseCase

internal class CurrentAccountPerformer(
    private val challengeUseCase: ChallengeUseCase,
    private val currentAccountManager: CurrentAccountResolver,
    private val setCurrentAccountUseCase: LogoutAccountUseCase,
) : MethodPerformer {
    /**
     * The cast is unconditional, so any other ApiMethod throws ClassCastException here rather than
     * returning a failed Result.
     */
    override fun perform(method: ApiMethod): Result<Any?> = setCurrentAccount(method as ApiMethod.SetCurrentAccountMethod)

    fun setCurrentAccount(method: ApiMethod.SetCurrentAccountMethod): Result<Any?> = runSuspendResult {
        ensureCurrentAccount(method.uid).mapCatching {
            setCurrentAccountUseCase.execute(method.uid).getOrThrow()
        }
    }

    private suspend fun ensureCurrentAccount(uid: Uid): Result<Unit> {
        // There is no challenge when no uid is current or the current uid equals the requested
        // one, and the result is then success. Otherwise the challenge runs against the current
        // uid, not the requested one.
        return currentAccountManager.getCurrentUid()?.takeIf { it != uid }?.let {
            val result: Any = challengeUseCase.execute(it)
            kotlin.runCatching {
                // The use case result may come as the value itself, boxed in a Result or as a raw failure
                when (result) {
                    is ChallengeUseCase.ChallengeResult -> result
                    is Result<*> -> result.getOrThrow() as? ChallengeUseCase.ChallengeResult
                        ?: throw ClassCastException("Can't cast $result to ${ChallengeUseCase.ChallengeResult::class}")
                    is Throwable -> throw result
                    else -> {
                        // Any other shape has its declared field named exception read by
                        // reflection and rethrown. A missing field or a non-Throwable value also
                        // ends as a failure, through runCatching.
                        val exceptionField = result.javaClass.getDeclaredField("exception")
                        exceptionField.isAccessible = true
                        throw exceptionField.get(result) as Throwable
                    }
                }
            }.mapCatching { challengeResult ->
                if (challengeResult !is ChallengeUseCase.ChallengeResult.Solved) throw ChallengeRequiredException()
            }
        } ?: Result.success(Unit)
    }
}
