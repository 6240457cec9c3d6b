/*
 * Signs a user in with a password on an existing track and returns the saved account. It first
 * looks up client credentials for the chosen environment and records the track. It then sends the
 * password request and passes a successful response to the account-saving use case.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.AuthorizeByPasswordRequest
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.mappers.AuthorizationResultDataMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.properties.PassportProperties2
import com.yandex.passport.internal.report.reporters.AccountEventReporter
import com.yandex.passport.internal.usecase.SaveAccountUseCase
import com.yandex.passport.api.exception.CredentialsMissingException

internal class AuthorizeByPasswordUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val processAuthorizationResultUseCase: SaveAccountUseCase,
    private val authorizeByPasswordRequest: AuthorizeByPasswordRequest,
    private val authorizationReporter: AccountEventReporter,
    private val properties: PassportProperties2,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val authorizationResultDataMapper: AuthorizationResultDataMapper
) : UseCase<AuthorizeByPasswordUseCase.Params, Result<MasterAccount>>(coroutineDispatchers.main) {

    override suspend fun run(params: Params): Result<MasterAccount> {
        // Credentials are resolved before anything else. A missing entry throws
        // CredentialsMissingException out of run instead of returning a failed Result, so in that
        // case no track report is made and no request is sent.
        val credentials = properties.getCredentials(params.environment)
        authorizationReporter.reportTrackOnly(params.trackId)
        // The environment is converted to the network layer's form. Only analyticFromValue.value
        // is sent as the password source; the whole AnalyticsFromValue goes on to the save step.
        val authorizeParams = AuthorizeByPasswordRequest.Params(
            environment = environmentDataMapper.map(params.environment),
            trackId = params.trackId,
            password = params.password,
            avatarUrl = params.avatarUrl,
            captchaAnswer = params.captchaAnswer,
            clientId = credentials.clientId,
            passwordSource = params.analyticFromValue.value,
        )

        // Result.map runs the save step only for a successful response, so a failed request is
        // returned unchanged. An exception thrown while saving is not caught by map and propagates
        // to the caller.
        return authorizeByPasswordRequest.execute(authorizeParams).map { data ->
            processAuthorizationResultUseCase.execute(SaveAccountUseCase.Params(
                params.environment,
                authorizationResultDataMapper.map(data),
                null,
                params.analyticFromValue,
            ))
        }
    }

    /**
     * Turns a null credentials entry into an exception that names the environment.
     */
    private fun PassportProperties2.getCredentials(environment: Environment2): ClientCredentials =
        getClientCredentials(environment) ?: throw CredentialsMissingException(environment)

    /**
     * avatarUrl and captchaAnswer default to null and are forwarded to the request as they are.
     */
    data class Params(
        val environment: Environment2,
        val trackId: String,
        val password: String,
        val avatarUrl: String? = null,
        val captchaAnswer: String? = null,
        val analyticFromValue: AnalyticsFromValue,
    )
}
