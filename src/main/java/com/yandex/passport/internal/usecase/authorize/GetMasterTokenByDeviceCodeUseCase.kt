/*
 * Exchanges a device code for a master token. authorize casts its generic parameters to Params and
 * delegates to getMasterTokenByDeviceCode. That method looks up the stored master credentials for
 * the environment and runs one MasterTokenByDeviceCodeRequest. Unlike the code-based flow, callers
 * cannot supply their own client credentials here.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.ClientInfo
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.network.token.MasterTokenByDeviceCodeRequest
import com.yandex.passport.data.network.token.MasterTokenByDeviceCodeRequest.MasterTokenByDeviceCodeRequestParams
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.LocationConfigUseCase

internal class GetMasterTokenByDeviceCodeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    checkLocationIdUseCase: LocationConfigUseCase,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val masterTokenByDeviceCodeRequest: MasterTokenByDeviceCodeRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val masterCredentialsProvider: MasterCredentialsProvider
) : AuthorizeUseCase(coroutineDispatchers, checkLocationIdUseCase, fetchMasterAccountUseCase) {

    /**
     * Any AuthorizeParams other than this class's Params throws ClassCastException at the cast.
     */
    override suspend fun authorize(params: AuthorizeParams) =
        getMasterTokenByDeviceCode(params as Params)

    suspend fun getMasterTokenByDeviceCode(
        params: Params
    ) = run {
        val masterAccount = masterCredentialsProvider.getMasterCredentials(params.environment)
        // The device code comes before the client id and secret; this positional order must match
        // MasterTokenByDeviceCodeRequestParams.
        return@run masterTokenByDeviceCodeRequest.execute(
            MasterTokenByDeviceCodeRequestParams(
                environmentDataMapper.map(params.environment),
                params.deviceCode,
                masterAccount.clientId,
                masterAccount.clientSecret
            )
        )
    }

    data class Params(
        val deviceCode: String,
        override val environment: Environment2,
        val socialCode: ClientInfo? = null
    ) : AuthorizeUseCase.AuthorizeParams {

        /**
         * Declared in the class body, so each instance, including every copy, gets a fresh value
         * from create(), and it takes no part in the data class's equals, hashCode or toString.
         */
        override val analyticsFrom: AnalyticsFromValue =
            AnalyticsFromValue.create()
        /**
         * Fixed at 0 for every instance, whatever device code is given.
         */
        override val uidValue: Long = 0

    }
}
