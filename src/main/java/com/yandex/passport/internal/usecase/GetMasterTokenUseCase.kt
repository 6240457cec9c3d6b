/*
 * Exchanges a master token for a new master token through
 * GetClientOrMasterTokenByMasterTokenRequest and returns it in a Result. execute forwards to
 * fetchMasterToken, which builds the request from the params' environment, location id and token,
 * the credentials' client id and secret, and the app's package name and version. The response's
 * accessToken is wrapped as a ClientToken and then parsed into a MasterToken.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.GetClientOrMasterTokenByMasterTokenRequest
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.MasterCredentials
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties

internal open class GetMasterTokenUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val properties: PassportProperties,
    private val getMasterTokenByMasterTokenRequest: GetClientOrMasterTokenByMasterTokenRequest,
    private val environmentDataMapper: EnvironmentDataMapper
) :
    UseCase<GetMasterTokenUseCase.Params, MasterToken>(coroutineDispatchers.default) {

    override suspend fun execute(params: Params): Result<MasterToken> {
        return fetchMasterToken(params)
    }

    /**
     * Open, so subclasses can replace the network exchange.
     */
    protected open suspend fun fetchMasterToken(
        params: Params
    ): Result<MasterToken> {
        val credentials = params.masterCredentials
        // mapCatching turns an exception thrown while building the ClientToken into a failed
        // Result, and a failed request stays failed.
        val clientToken: Result<ClientToken> = getMasterTokenByMasterTokenRequest.execute(
            GetClientOrMasterTokenByMasterTokenRequest.Params(
                environmentDataMapper.map(params.environment),
                params.locationId,
                params.masterToken,
                credentials.clientId,
                credentials.clientSecret,
                properties.applicationPackageName,
                properties.applicationVersion
            )
        ).mapCatching { ClientToken(it.accessToken, credentials.clientId) }
        // map, unlike mapCatching, does not catch, so an exception from MasterToken.fromString
        // escapes this method instead of becoming a failed Result.
        return clientToken.map { toMasterToken(it) }
    }


    private fun toMasterToken(clientToken: ClientToken): MasterToken {
        return MasterToken.fromString(clientToken.value)
    }

    /**
     * locationId is a Long here, while GetMasterAccountUseCase returns the location id as an Int.
     */
    internal data class Params(
        val masterToken: MasterToken,
        val masterCredentials: MasterCredentials,
        val environment: Environment,
        val locationId: Long,
        val analyticsFromValue: AnalyticsFromValue
    )
}
