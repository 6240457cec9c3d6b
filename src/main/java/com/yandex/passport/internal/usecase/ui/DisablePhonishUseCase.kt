/*
 * Asks the server to disable a phonish account. It builds request parameters from the account's
 * environment, uid and master token, sends them, and turns the outcome into a Result. A timeout or
 * any other error becomes a failure. Any other coroutine cancellation is rethrown, so the caller's
 * cancellation still propagates.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.DisablePhonishRequest
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

public class DisablePhonishUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val disablePhonishRequest: DisablePhonishRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<DisablePhonishUseCase.Params, Unit>(
    coroutineDispatchers.default,
) {

    public data class Params(
        val account: MasterAccount,
    )

    override suspend fun doExecute(params: Params): Result<Unit> {
        return try {
            // If valueOrThrow throws while these parameters are built, no request is sent and the
            // error ends as a failure.
            val disableRequestParams = DisablePhonishRequest.Params(
                environment = environmentDataMapper.map(params.account.uid.environment),
                uid = params.account.uidValue,
                masterToken = params.account.masterToken.valueOrThrow,
            )
            // A failed request result is thrown here and ends as a failure result too.
            disablePhonishRequest.invoke(disableRequestParams).getOrThrow()
            Result.success(Unit)
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
