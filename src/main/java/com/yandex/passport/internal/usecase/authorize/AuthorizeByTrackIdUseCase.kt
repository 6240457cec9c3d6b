/*
 * Redeems an existing TrackId for a master token through the forward-by-track request, as the
 * track-ID variant of the shared AuthorizeUseCase flow. The environment comes from the TrackId
 * itself, so callers supply only the track and an optional ClientInfo. The master client ID and
 * secret for that environment go into the request. Reports are tagged by_track_id: a status before
 * the call, then a failure or success event after it.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.ClientInfo
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.network.token.MasterTokenForwardByTrackRequest
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.LocationConfigUseCase

internal class AuthorizeByTrackIdUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    checkLocationIdUseCase: LocationConfigUseCase,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenForwardByTrackRequest: MasterTokenForwardByTrackRequest,
    private val reporter: AuthReporter2,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val environmentDataMapper: EnvironmentDataMapper,
) : AuthorizeUseCase(coroutineDispatchers, checkLocationIdUseCase, fetchMasterAccountUseCase) {

    data class Params(
        val trackId: TrackId,
        val socialCode: ClientInfo? = null,
    ) : AuthorizeUseCase.AuthorizeParams {
        /**
         * Properties declared in the body are outside the data class's equals and hashCode.
         * Because environment is derived from trackId, two equal Params still agree on it.
         * analyticsFrom is created per instance, and uidValue always yields 0.
         */
        override val environment: Environment2 = trackId.environment
        override val analyticsFrom: AnalyticsFromValue = AnalyticsFromValue.create()
        override val uidValue: Long
            get() = 0
    }

    override suspend fun authorize(params: AuthorizeUseCase.AuthorizeParams): Result<MasterToken> {
        // The cast throws ClassCastException for any other AuthorizeParams type, so only this
        // class's Params may be passed in.
        return authorizeByTrackId(params as Params)
    }

    suspend fun authorizeByTrackId(params: Params): Result<MasterToken> {
        reporter.reportStatus(params.trackId.value, BY_TRACK_ID, null)
        // Credentials are looked up for the track's own environment, which is the same one mapped
        // into the request below.
        val masterAccount = masterCredentialsProvider.getMasterCredentials(params.environment)
        val forwardParams = MasterTokenForwardByTrackRequest.Params(
            environment = environmentDataMapper.map(params.trackId.environment),
            track = params.trackId.value,
            clientId = masterAccount.clientId,
            clientSecret = masterAccount.clientSecret,
        )

        // A failure whose throwable has no message is reported as the string "null". Neither
        // callback changes the Result that is returned.
        return getMasterTokenForwardByTrackRequest.execute(forwardParams)
            .onFailure { reporter.reportEventFailure(params.trackId.value, BY_TRACK_ID, it.message.toString(), params.uidValue) }
            .onSuccess {
                reporter.reportEvent(params.trackId.value, BY_TRACK_ID, params.uidValue)
            }
    }

    internal companion object {
        /**
         * Label shared by the status, failure and success reports.
         */
        private const val BY_TRACK_ID = "by_track_id"
    }
}
