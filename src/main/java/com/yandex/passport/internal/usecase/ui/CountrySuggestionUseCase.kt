/*
 * Asks the network for country suggestions for a track and yields the first suggested country, or
 * null when the list is empty.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.CountrySuggestionRequest
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

internal open class CountrySuggestionUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val countrySuggestionRequest: CountrySuggestionRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<CountrySuggestionUseCase.Params, String?>(coroutineDispatchers.getDefault()) {

    override suspend fun execute(params: Params) = doExecute(params)

    override suspend fun doExecute(params: Params): Result<String?> {
        // The environment is mapped to its network form and sent along with the track id.
        val networkRequest = countrySuggestionRequest.invoke(
            CountrySuggestionRequest.Params(
                environmentDataMapper.map(params.environment),
                params.trackId
            )
        )

        return if (networkRequest.isSuccess) {
            runCatching {
                networkRequest.getOrThrow().countries.firstOrNull()
            }
        } else {
            // A failed Result always holds an exception, so exceptionOrNull() is non-null here and
            // the original error is passed through unchanged.
            Result.failure(networkRequest.exceptionOrNull()!!)
        }
    }

    data class Params(
        val environment: Environment2,
        val trackId: String
    )

}
