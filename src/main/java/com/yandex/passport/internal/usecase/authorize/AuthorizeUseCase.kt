/*
 * Turns a master token from a subclass into a saved master account, running on the main
 * dispatcher. execute delegates to runAuthorization, which first calls the location config use
 * case when a uid is set and then calls the abstract authorize. A failed token result is returned
 * unchanged. Otherwise the token goes to the fetch-and-save use case.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.LocationConfigUseCase
import com.yandex.passport.internal.usecase.LoginWithMasterTokenUseCase

internal abstract class AuthorizeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val checkLocationIdUseCase: LocationConfigUseCase,
    private val fetchAndSaveMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
) : UseCase<AuthorizeUseCase.AuthorizeParams, MasterAccount>(coroutineDispatchers.main) {

    override suspend fun execute(params: AuthorizeParams): Result<MasterAccount> {
        return runAuthorization(params)
    }

    /**
     * Subclasses supply the master token; a failed result here ends the flow before any account is
     * fetched.
     */
    abstract suspend fun authorize(params: AuthorizeParams): Result<MasterToken>

    protected suspend fun runAuthorization(params: AuthorizeParams): Result<MasterAccount> {
        // A uidValue of zero skips the location config call; any other value, such as 42, is sent
        // with the environment.
        if (params.uidValue != 0L) {
            checkLocationIdUseCase(LocationConfigUseCase.Params(params.environment, params.uidValue))
        }

        val masterTokenResult = authorize(params)

        if (masterTokenResult.isFailure) {
            // The same exception is rewrapped, so callers see the authorization error itself.
            return Result.failure(masterTokenResult.exceptionOrNull()!!)
        }

        // Any error while fetching and saving the account is returned as a failed result.
        return runCatching {
            val masterToken = masterTokenResult.getOrThrow()

            fetchAndSaveMasterAccountUseCase(
                LoginWithMasterTokenUseCase.Params(
                    environment = params.environment,
                    locationId = params.uidValue,
                    masterToken = masterToken,
                    socialCode = null,
                    analyticsFromValue = params.analyticsFrom,
                )
            ).getOrThrow()
        }
    }

    interface AuthorizeParams {
        val uidValue: Long
        val environment: Environment2
        val analyticsFrom: AnalyticsFromValue
    }
}
