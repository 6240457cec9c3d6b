/*
 * Makes sure a location config entry for the given location id exists in storage for an
 * environment. It loads the environment's config only when the entry is missing, then checks
 * storage again. Work runs on the default dispatcher. A timeout or any other failure is returned
 * as a failed Result, while plain coroutine cancellation is rethrown.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.config.ConfigLoader
import com.yandex.passport.internal.config.ConfigStorage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

internal class LocationConfigUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val configUseCase: ConfigLoader,
    private val configStorage: ConfigStorage
) : UseCase<LocationConfigUseCase.Params, Unit>(coroutineDispatchers.default) {

    override suspend fun doExecute(params: Params): Result<Unit> = try {
        val key = ConfigStorage.Query.Location.ConfigKey(params.locationId)
        // Load the config only when the location is not stored yet
        if (configStorage.get(params.environment, key) == null) {
            configUseCase.execute(params.environment)
        }
        // Check again after loading, because the loader may finish without storing this key. The
        // thrown IllegalStateException is turned into a failed Result by the last catch.
        if (configStorage.get(params.environment, key) == null) {
            throw IllegalStateException("location id for query not found")
        }
        Result.success(Unit)
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        // Rethrow other cancellations so that the caller's coroutine cancellation still
        // propagates.
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    data class Params(
        val environment: Environment2,
        val locationId: Long
    )
}
