/*
 * Exchanges an authorization code for a master token. The inherited authorize entry point casts
 * its generic parameters to Params and hands them to getMasterTokenByCode. That method first
 * chooses client credentials, then runs a single MasterTokenByCodeRequest built from the code's
 * environment, those credentials, the code value and an optional verifier. Params takes its
 * environment from the code, so the credentials lookup and the request always target the same
 * environment.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.ClientInfo
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.network.token.MasterTokenByCodeRequest
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.Credentials
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.LocationConfigUseCase

internal class GetMasterTokenByCodeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    checkLocationIdUseCase: LocationConfigUseCase,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val masterTokenByCodeRequest: MasterTokenByCodeRequest,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val environmentDataMapper: EnvironmentDataMapper
) : AuthorizeUseCase(coroutineDispatchers, checkLocationIdUseCase, fetchMasterAccountUseCase) {

    /**
     * The cast assumes callers pass this class's Params; any other AuthorizeParams type throws
     * ClassCastException here.
     */
    override suspend fun authorize(params: AuthorizeParams) =
        getMasterTokenByCode(params as Params)

    suspend fun getMasterTokenByCode(
        params: Params
    ) = run {
        // Explicitly provided credentials take precedence over the environment's stored ones
        val masterAccount =
            if (params.credentialsProvider is Credentials.Provided)
                params.credentialsProvider.clientCredentials
            else masterCredentialsProvider.getMasterCredentials(params.code.environment)

        // Arguments are positional, so their order must match MasterTokenByCodeRequestParams;
        // codeVerifier is forwarded as is, including null when the caller gave none.
        return@run masterTokenByCodeRequest.execute(
            MasterTokenByCodeRequest.MasterTokenByCodeRequestParams(
                environmentDataMapper.map(params.code.environment),
                masterAccount.clientId,
                masterAccount.clientSecret,
                params.code.value,
                params.codeVerifier
            )
        )
    }

    /**
     * With the default Credentials.Empty, the stored master credentials for the code's environment
     * are used instead of caller-supplied ones.
     */
    data class Params(
        val code: AuthCode,
        val codeVerifier: String? = null,
        val credentialsProvider: Credentials = Credentials.Empty,
        override val analyticsFrom: AnalyticsFromValue,
        val socialCode: ClientInfo? = null
    ) : AuthorizeUseCase.AuthorizeParams {

        override val environment: Environment2 = code.environment
        /**
         * Fixed at 0 for every instance rather than derived from the code.
         */
        override val uidValue: Long = 0
    }
}
