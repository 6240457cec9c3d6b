/*
 * Gets a client token for a master account, either from the stored account data or by exchanging
 * the account's master token over the network. execute resolves the client credentials and picks
 * the path. The database path falls back to the network after any failure that is not a
 * cancellation. Only a network success saves the token and may start push subscription. Only a
 * network failure is reported and may invalidate the master token.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.CredentialsMissingException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.dao.AccountDao
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.push.PushSubscriber
import com.yandex.passport.internal.push.PushSubscriptionManager
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.report.reporters.ReportReason
import kotlinx.coroutines.TimeoutCancellationException
import java.util.concurrent.CancellationException

/**
 * Fetches the needed token and returns it to the caller, performing all side-effects
 * like database persistence, push-subscription scheduling and error-reporting.
 */
internal class GetClientTokenUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val properties: PassportProperties,
    private val clientTokenDao: AccountDao,
    private val accountsUpdater: AccountsUpdater,
    private val getClientTokenByMasterTokenRequest: GetClientOrMasterTokenByMasterTokenRequest,
    private val databaseHelper: DatabaseHelper,
    private val pushSubscriptionScheduler: PushSubscriptionManager,
    private val tokenActionReporter: AuthReporter2,
    private val pushSubscriber: PushSubscriber,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<GetClientTokenUseCase.Params, ClientToken>(coroutineDispatchers.default) {

    /**
     * A null clientCredentials means they are looked up by the account's environment. forceNew
     * skips the stored token and goes straight to the network.
     */
    data class Params(
        val masterAccount: MasterAccount,
        val clientCredentials: ClientCredentials? = null,
        val forceNew: Boolean = false,
    )

    override suspend fun execute(parameters: Params): Result<ClientToken> {
        /**
         * Credentials are resolved before any lookup. When neither the params nor the properties
         * supply them, CredentialsMissingException is thrown out of execute instead of being
         * returned as a failed Result.
         */
        val environment = parameters.masterAccount.uid.environment
        val clientCredentials = parameters.clientCredentials
            ?: properties.findClientCredentials(environment)
            ?: throw CredentialsMissingException(environment)

        return if (parameters.forceNew) {
            fetchFromNetwork(parameters.masterAccount, clientCredentials, properties)
        } else {
            fetchFromDatabase(parameters.masterAccount, clientCredentials, properties)
        }
    }

    private suspend fun fetchFromDatabase(
        masterAccount: MasterAccount,
        clientCredentials: ClientCredentials,
        properties: PassportProperties,
    ): Result<ClientToken> {
        // A missing stored token is turned into InvalidTokenException, so it lands in the failure
        // branch and triggers the network fallback just like a read error.
        val dbResult = try {
            Result.success(
                clientTokenDao.getClientToken(masterAccount.uid, clientCredentials.clientId)
                    ?: throw InvalidTokenException()
            )
        } catch (e: TimeoutCancellationException) {
            // TimeoutCancellationException is a subclass of CancellationException, so this clause
            // must come first. A timed-out read becomes a failure and falls back to the network,
            // while any other cancellation is rethrown below.
            Result.failure(e)
        } catch (e: CancellationException) {
            // never swallow coroutine cancellations
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        // The database failure is dropped here: it is neither reported nor returned, and only the
        // network outcome reaches the caller.
        if (dbResult.isSuccess) {
            return dbResult
        }

        // fallback to network
        return try {
            fetchFromNetwork(masterAccount, clientCredentials, properties)
        } catch (e: CancellationException) {
            // never swallow coroutine cancellations
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun fetchFromNetwork(
        masterAccount: MasterAccount,
        clientCredentials: ClientCredentials,
        properties: PassportProperties,
    ): Result<ClientToken> {
        // Package name and version are sent as null, while client id and secret come from the
        // resolved credentials rather than from the account.
        val request = GetClientOrMasterTokenByMasterTokenRequest.Params(
            environment = environmentDataMapper.map(masterAccount.uid.environment),
            locationId = masterAccount.locationId,
            masterToken = masterAccount.masterToken,
            clientId = clientCredentials.clientId,
            clientSecret = clientCredentials.clientSecret,
            applicationPackageName = null,
            applicationVersion = null,
        )

        // mapCatching keeps a failed request as a failure and also turns an exception thrown while
        // building the ClientToken into a failure. The received access token is paired with the
        // client id it was requested for.
        val result = getClientTokenByMasterTokenRequest.invoke(request)
            .mapCatching { ClientToken(it.accessToken, clientCredentials.clientId) }

        result.onSuccess {
            tokenActionReporter.reportUid(masterAccount.uid.value.toString())
            // side effects
            databaseHelper.saveClientToken(masterAccount.uid, it)
            // The flag is set before scheduling, so subscription is scheduled at most once per
            // uid; later successes skip it while isSubscribed reports true.
            if (!pushSubscriber.isSubscribed(masterAccount.uid)) {
                pushSubscriber.setSubscribed(masterAccount.uid, true)
                pushSubscriptionScheduler.subscribeIfEnabled(masterAccount.uid)
            }
        }.onFailure { e ->
            tokenActionReporter.reportErrorWithUid(e.message.toString(), masterAccount.uid.value.toString())
            // Only InvalidTokenException invalidates the master token. Other errors are reported
            // and returned without touching the account.
            if (e is InvalidTokenException) {
                accountsUpdater.invalidateMasterToken(masterAccount, ReportReason.GET_CLIENT_TOKEN)
            }
        }

        return result
    }
}
