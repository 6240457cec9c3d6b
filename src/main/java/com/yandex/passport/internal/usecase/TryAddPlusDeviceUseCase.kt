/*
 * Sends a TryAddPlusDeviceRequest for a stored account and reports the attempt and its outcome to
 * AuthReporter. It finds the account by uid and builds the request from the account's master
 * token, the mapped environment and the caller's service and brand. The request's Result is
 * returned unchanged once success or failure has been reported. Work runs on the main dispatcher,
 * with the same timeout-versus-cancellation handling as the other use cases.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.TryAddPlusDeviceRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.AuthReporter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

internal class TryAddPlusDeviceUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val tryAddPlusDeviceRequest: TryAddPlusDeviceRequest,
    private val accountsRetriever: AccountsRetriever,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val reporter: AuthReporter
) : UseCase<TryAddPlusDeviceUseCase.TryAddPlusDeviceParams, Boolean>(coroutineDispatchers.main) {

    override suspend fun doExecute(params: TryAddPlusDeviceParams): Result<Boolean> = try {
        // The lookup comes before reportServiceStart, so a missing account gives a failed Result
        // with neither a start nor a failure report.
        val masterAccount = accountsRetriever.retrieve().findAccountByUid(params.uid) ?: throw AccountNotFoundException(
            params.uid
        )
        reporter.reportServiceStart(params.service, params.brand, params.uid, params.mode)
        val parameters = TryAddPlusDeviceRequest.Params(
            masterToken = masterAccount.masterToken,
            environment = environmentDataMapper.map(params.uid.environment),
            uid = masterAccount.uid.value,
            service = params.service,
            brand = params.brand
        )

        // Request failures come back inside the Result rather than being thrown, so they are
        // reported through onFailure below. Exceptions thrown elsewhere, for example by the
        // reporter, reach the catches without being reported.
        val result = tryAddPlusDeviceRequest.execute(parameters)
        result.onSuccess { success ->
            reporter.reportServiceSuccess(params.service, params.brand, params.uid, success, params.mode)
        }
        result.onFailure { error ->
            reporter.reportServiceFailure(params.service, params.brand, params.uid, error, params.mode)
        }
        result
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * The mode value goes only to the reporter calls and is never sent in the request.
     */
    data class TryAddPlusDeviceParams(
        val uid: Uid,
        val service: String,
        val brand: String,
        val mode: String
    )
}
