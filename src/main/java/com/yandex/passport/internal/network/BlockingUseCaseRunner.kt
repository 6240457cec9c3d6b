package com.yandex.passport.internal.network

import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.core.BackendRequest
import kotlinx.coroutines.runBlocking

object BlockingUseCaseRunner {

    fun <Result, T : Any?> runUseCase(useCase: UseCase<Result, T>, input: T): Result {
        // Blocks the calling thread until the use case finishes; a failed Result is rethrown as
        // its exception.
        return runBlocking {
            useCase.execute(input).getOrThrow()
        }
    }

    @Throws(InterruptedException::class)
    fun <T : Any> runDataUseCase(useCase: BackendRequest<T>, input: Any?): T {
        return runBlocking {
            useCase.execute(input).getOrThrow()
        }
    }
}
