/*
 * Registers a phonish account for a track. It maps the environment and sends the track id to the
 * registration request. On success, it converts the returned user data into an AuthorizationResult
 * carrying a master token, an optional client token and mapped user info. A failed request result
 * passes through unchanged, because only the success value is transformed.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.RegisterPhonishRequest
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.network.mappers.UserInfoDataMapper
import com.yandex.passport.internal.network.response.AuthorizationResult

public class RegisterPhonishUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val registerPhonishRequest: RegisterPhonishRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val userInfoDataMapper: UserInfoDataMapper,
) : UseCase<RegisterPhonishUseCase.Params, AuthorizationResult>(
    coroutineDispatchers.default,
) {

    public data class Params(
        val environment: Environment2,
        val trackId: String,
        val clientId: String,
    )

    override suspend fun doExecute(params: Params): Result<AuthorizationResult> {
        val requestParams = RegisterPhonishRequest.Params(
            environment = environmentDataMapper.map(params.environment),
            trackId = params.trackId,
        )
        /**
         * Result.map runs the lambda only on success and does not catch exceptions thrown inside
         * it. Any such throw, for example from MasterToken.fromString, reaches the caller instead
         * of becoming a failure.
         */
        return registerPhonishRequest.invoke(requestParams)
            .map { userInfo ->
                AuthorizationResult(
                    masterToken = MasterToken.fromString(userInfo.masterToken),
                    clientToken = userInfo.clientToken?.let {
                        // A client token is built only when the response carries one, and it pairs
                        // that value with the caller's clientId. A response without one leaves
                        // clientToken null.
                        ClientToken(
                            value = it,
                            decryptedClientId = params.clientId
                        )
                    },
                    userInfo = userInfoDataMapper.map(userInfo.userInfo),
                )
            }
    }
}
