/*
 * Signs in through a mailish social task: it exchanges the social task id for a master token, then
 * fetches and saves the account for that token. The two steps run in order, and the second needs
 * the token from the first. A failed exchange returns at once. The account step's Result is
 * returned as-is, so its failure or its null account reaches the caller unchanged.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.api.ClientInfo
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.token.GetMasterTokenByMailishSocialTaskIdRequest
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.LoginWithMasterTokenUseCase

internal class MailishSocialMasterAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val fetchAndSaveMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenByMailishSocialTaskIdRequest: GetMasterTokenByMailishSocialTaskIdRequest,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<MailishSocialMasterAccountUseCase.Params, MasterAccount?>(coroutineDispatchers.getDefault()) {

    override suspend fun execute(params: Params) = doExecute(params)

    override suspend fun doExecute(params: Params): Result<MasterAccount?> {
        // The client id and secret sent with the exchange are the ones given for the requested
        // environment.
        val masterCredentials = masterCredentialsProvider.getMasterCredentials(params.environment)
        val tokenParams = GetMasterTokenByMailishSocialTaskIdRequest.Params(
            environmentDataMapper.map(params.environment),
            params.socialTaskId, masterCredentials.clientId, masterCredentials.clientSecret
        )
        val exchangeResult = getMasterTokenByMailishSocialTaskIdRequest.invoke(tokenParams)
        // Any exchange error stops the method here, so getOrThrow() below only runs on a
        // successful token.
        exchangeResult.exceptionOrNull()?.let { return Result.failure(it) }
        // The social code and a mailish-social analytics source are attached to the login params
        // along with the new token.
        val loginResult = fetchAndSaveMasterAccountUseCase.invoke(
            LoginWithMasterTokenUseCase.Params(
                params.environment, 0L,
                exchangeResult.getOrThrow(), params.socialCode, AnalyticsFromValue.fromMailishSocial()
            )
        )
        return loginResult
    }

    data class Params(
        val environment: Environment2,
        val socialTaskId: String,
        val socialCode: ClientInfo?
    )

}
