/*
 * Obtains an auth code for a child account through the parent's stored master account. execute
 * picks client credentials, finds the parent's account, sends its token and location with the
 * child's uid, and wraps the reply as an AuthCode in the parent's environment.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.GetChildCodeByUidParentRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.credentials.Credentials
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties

internal class GetChildCodeByUidUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getChildCodeByUidParentRequest: GetChildCodeByUidParentRequest,
    private val properties: PassportProperties,
    private val accountsRetriever: AccountsRetriever,
    private val environmentDataMapper: EnvironmentDataMapper,
) : UseCase<GetChildCodeByUidUseCase.Params, AuthCode>(coroutineDispatchers.default) {
    data class Params(
        val childUid: Uid,
        val parentUid: Uid,
        val credentialsProvider: Credentials,
    )

    override suspend fun execute(parameters: Params): Result<AuthCode> {
        val environment = parameters.parentUid.environment
        /**
         * Empty falls back to the configured credentials for the parent's environment. Unspecified
         * sends a null clientId and clientSecret.
         */
        val clientCredentials = when (val credentials = parameters.credentialsProvider) {
            Credentials.Empty -> properties.getClientCredentials(environment)
            Credentials.Unspecified -> null
            is Credentials.Provided -> credentials.clientCredentials
        }
        /**
         * A missing parent account throws AccountNotFoundException before any request is built.
         */
        val masterAccount = accountsRetriever.retrieve().findAccountByUid(parameters.parentUid)
            ?: throw AccountNotFoundException(parameters.parentUid)
        /**
         * The child uid is sent as its decimal string, so uid 123 becomes "123".
         */
        val params = GetChildCodeByUidParentRequest.Params(
            masterAccount.masterToken,
            environmentDataMapper.map(environment),
            masterAccount.locationId,
            clientCredentials?.clientId,
            clientCredentials?.clientSecret,
            parameters.childUid.value.toString(),
        )
        /**
         * mapCatching turns a failed request, or an exception from building the AuthCode, into a
         * failed Result.
         */
        return getChildCodeByUidParentRequest.invoke(params)
            .mapCatching { AuthCode(environment, it.codeValue, it.expiresIn) }
    }
}
