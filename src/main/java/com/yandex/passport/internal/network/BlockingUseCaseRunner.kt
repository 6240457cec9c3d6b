/*
 * Lets callers outside coroutines run a suspending use case or backend request by blocking the
 * current thread until it finishes, returning its value or rethrowing its failure.
 */
package com.yandex.passport.internal.network

import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.core.BackendRequest
import kotlinx.coroutines.runBlocking

object BlockingUseCaseRunner {

    fun <P, R> runUseCase(useCase: UseCase<P, R>, input: P): R {
        return runBlocking {
            useCase.execute(input).getOrThrow()
        }
    }

    @Throws(InterruptedException::class)
    fun <P, R> runDataUseCase(useCase: BackendRequest<P, *, *, R>, input: P): R {
        return runBlocking {
            useCase.execute(input).getOrThrow()
        }
    }
}
