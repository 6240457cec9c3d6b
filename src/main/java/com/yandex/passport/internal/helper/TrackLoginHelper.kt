/*
 * Turns a track into a logged-in account result, in one of two ways: by reading the track's
 * authorization from the environment's client, or by registering a phonish account through a use
 * case. Both public methods first require client credentials for the environment. They then pass
 * the AuthorizationResult to buildResult, which creates the master account and packages it with
 * the client token and the login action. Only the phonish path attaches a phone number, which
 * produces a PhoneDomikResult.
 */
package com.yandex.passport.internal.helper

import com.yandex.passport.api.exception.CredentialsMissingException
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.BlockingUseCaseRunner
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.network.response.AuthorizationResult
import com.yandex.passport.internal.properties.PassportProperties2
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.PhoneDomikResult
import com.yandex.passport.internal.usecase.ui.RegisterPhonishUseCase

internal class TrackLoginHelper(private val clientChooser: EnvironmentClientRegistry,
                                private val properties: PassportProperties2,
                                private val loginController: LoginController,
                                private val registerPhonishUseCase: RegisterPhonishUseCase) {

    /**
     * Throws CredentialsMissingException when the properties hold no client credentials for this
     * environment, so neither login path gets as far as a request.
     */
    @Throws(CredentialsMissingException::class)
    private fun getCredentials(properties: PassportProperties2, environment: Environment2): ClientCredentials = properties.findClientCredentials(environment)
            ?: throw CredentialsMissingException(environment)

    /**
     * The master account is created before the result object exists. A non-null phone wraps the
     * plain DomikResult in a PhoneDomikResult.
     */
    private fun buildResult(environment: Environment2, authorizationResult: AuthorizationResult, phone: String?, analyticsFromValue: AnalyticsFromValue): DomikResult {
        val masterAccount = loginController.createMasterAccount(
            environment,
            authorizationResult,
            analyticsFromValue
        )
        return DomikResult.create(masterAccount,
            authorizationResult.clientToken,
            analyticsFromValue.loginAction).let { if (phone != null) PhoneDomikResult(it, phone) else it }
    }

    @Throws(CredentialsMissingException::class)
    fun getTrackLoginResult(environment: Environment2, trackId: String): DomikResult {
        val credentials = getCredentials(properties, environment)
        val authResult = clientChooser.getClient(environment).getTrackInfo(trackId, credentials.clientId)
        return buildResult(environment, authResult, null, AnalyticsFromValue.fromTrackLogin())
    }

    @Throws(CredentialsMissingException::class)
    fun getPhonishLoginResult(environment: Environment2, trackId: String, phoneNumber: String): DomikResult {
        val credentials = getCredentials(properties, environment)
        // BlockingUseCaseRunner lets this non-suspending method get the use case's
        // AuthorizationResult directly.
        val authResult = BlockingUseCaseRunner.runUseCase(registerPhonishUseCase, RegisterPhonishUseCase.Params(environment, trackId, credentials.clientId))
        return buildResult(environment, authResult, phoneNumber, AnalyticsFromValue.fromPhonish())
    }
}
