/*
 * Gets web cookies for a host on behalf of a stored account. It looks up the account by uid and
 * rejects phonish and child accounts. It then sends the account's location id and master token,
 * together with the host, to the cookie request, and wraps the returned cookies with the uid.
 * Every failure, including a timeout, is returned as a failure result and reported with the uid
 * and host. Any other coroutine cancellation is rethrown and not reported.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.api.exception.InvalidAccountTypeException
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.GetCookieByTokenRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.entities.UidCookies
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.EventPlaceReporter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException

internal class GetCookieUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: AccountsRetriever,
    private val getCookieByTokenRequest: GetCookieByTokenRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val webAmReporter: EventPlaceReporter,
) : UseCase<GetCookieUseCase.Params, UidCookies>(
    coroutineDispatchers.main
) {
    public data class Params(
        val host: String,
        val uid: Uid,
    )

    override suspend fun doExecute(params: Params): Result<UidCookies> {
        val result = try {
            // An unknown uid is thrown as AccountNotFoundException so that it takes the same
            // failure path as a request error.
            val account = accountsRetriever.retrieve().findAccountByUid(params.uid)
                ?: throw AccountNotFoundException(params.uid)
            if (account.isPhonish || account.isChild) {
                throw InvalidAccountTypeException()
            }
            val request = GetCookieByTokenRequest.Params(
                environment = environmentDataMapper.map(params.uid.environment),
                locationId = account.locationId,
                masterToken = account.masterToken.valueOrThrow,
                host = params.host
            )
            Result.success(
                UidCookies(
                    uid = params.uid,
                    cookies = getCookieByTokenRequest(request).getOrThrow().cookies
                )
            )
        } catch (e: TimeoutCancellationException) {
            Result.failure(e)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        /**
         * Reporting sits after the try, so it covers every failure branch at once. onFailure hands
         * back the same result unchanged.
         */
        return result.onFailure {
            webAmReporter.reportThrowable(it, params.uid, params.host)
        }
    }
}
