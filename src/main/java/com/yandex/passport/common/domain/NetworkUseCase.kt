package com.yandex.passport.common.domain

import com.yandex.passport.common.util.runCatchingCancellable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay

/**
 * Runs [useCase] and repeats it after a failure that [isRetryable] accepts, at most [maxRetries]
 * times, waiting [interval] ms grown by [backoffPolicy] between attempts.
 */
abstract class NetworkUseCase<in P, R>(
    dispatcher: CoroutineDispatcher,
    private val useCase: UseCase<P, R>,
) : UseCase<P, R>(dispatcher) {

    protected open val backoffPolicy: BackoffType = BackoffType.EXPONENTIAL

    /** The first wait, in milliseconds. */
    protected open val interval: Long = 500L

    protected open val maxRetries: Int = 3

    protected open fun isRetryable(throwable: Throwable): Boolean = true

    override suspend fun execute(params: P): Result<R> {
        var attempt = 0
        while (true) {
            val result = runCatchingCancellable { useCase.execute(params).getOrThrow() }
            val error = result.exceptionOrNull() ?: return result
            if (attempt >= maxRetries || !isRetryable(error)) return result
            delay(waitBefore(attempt))
            attempt++
        }
    }

    private fun waitBefore(attempt: Int): Long = when (backoffPolicy) {
        BackoffType.CONSTANT -> interval
        BackoffType.LINEAR -> interval * (attempt + 1)
        BackoffType.EXPONENTIAL -> interval shl attempt.coerceAtMost(16)
    }
}
