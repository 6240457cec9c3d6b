/*
 * Exchanges a QR-confirmed track ID for a master token, as the QR variant of the shared
 * AuthorizeUseCase flow. It fetches master client credentials for the environment and sends them
 * with the track in a token request. It reports a status under the by_qr_link label before the
 * call, then a failure or success event afterwards. The Result from the request is returned
 * untouched.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.network.token.MasterTokenByTrackIdRequest
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.LocationConfigUseCase

internal class AuthorizeByQrUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    checkLocationIdUseCase: LocationConfigUseCase,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenByTrackIdRequest: MasterTokenByTrackIdRequest,
    private val reporter: AuthReporter2,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val masterCredentialsProvider: MasterCredentialsProvider
) : AuthorizeUseCase(coroutineDispatchers, checkLocationIdUseCase, fetchMasterAccountUseCase) {

    data class Params(
        val trackId: String,
        override val environment: Environment2
    ) : AuthorizeUseCase.AuthorizeParams {
        /**
         * Created once per Params instance. uidValue is a getter that always yields 0, so every
         * event from this class is reported with uid 0.
         */
        override val analyticsFrom: AnalyticsFromValue = AnalyticsFromValue.create()
        override val uidValue: Long get() = 0
    }

    override suspend fun authorize(params: AuthorizeUseCase.AuthorizeParams): Result<MasterToken> {
        // The cast throws ClassCastException if any other AuthorizeParams implementation reaches
        // this use case.
        return authorizeByQrLink(params as Params)
    }

    suspend fun authorizeByQrLink(params: Params): Result<MasterToken> {
        reporter.reportStatus(params.trackId, BY_QR_LINK, null)
        val masterAccount = masterCredentialsProvider.getMasterCredentials(params.environment)
        val trackIdParams = MasterTokenByTrackIdRequest.Params(
            environmentDataMapper.map(params.environment),
            params.trackId,
            masterAccount.clientId,
            masterAccount.clientSecret,
        )
        // onFailure and onSuccess only observe the Result and return it as is. A failure whose
        // throwable has no message is reported as the text "null", because toString is called on a
        // null String?.
        return getMasterTokenByTrackIdRequest.execute(trackIdParams)
            .onFailure { reporter.reportEventFailure(params.trackId, BY_QR_LINK, it.message.toString(), params.uidValue) }
            .onSuccess {
                reporter.reportEvent(params.trackId, BY_QR_LINK, params.uidValue)
            }
    }

    internal companion object {
        /**
         * Label that tags the status report and the failure and success events from this class.
         */
        private const val BY_QR_LINK = "by_qr_link"
    }
}
