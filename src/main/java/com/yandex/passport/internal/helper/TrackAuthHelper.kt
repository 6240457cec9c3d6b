/*
 * Wraps two network requests in suspend methods that return a Result. fetchDeviceCode builds its
 * request from the environment's master client id, records a success or error analytics event, and
 * converts the response into a DeviceCode. sendAuthToTrack looks up the account by uid, rejects a
 * missing account and two account types, and sends the account's master token with the track id.
 * Each attempt to send is framed by a started report, followed by either a finished report or an
 * error report.
 */
package com.yandex.passport.internal.helper

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.PassportWrapperException
import com.yandex.passport.data.network.GetDeviceCodeRequest
import com.yandex.passport.data.network.SendAuthToTrackRequest
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.analytics.AnalyticsEvents
import com.yandex.passport.internal.analytics.AnalyticsTracker
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.DeviceCode
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.client.EnvironmentClientRegistry
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.TrackReporter

internal class TrackAuthHelper(private val clientChooser: EnvironmentClientRegistry,
                               private val accountsRetriever: AccountsRetriever,
                               private val sendAuthToTrackRequest: SendAuthToTrackRequest,
                               private val getDeviceCodeRequest: GetDeviceCodeRequest,
                               private val reporter: TrackReporter,
                               private val environmentDataMapper: EnvironmentDataMapper,
                               private val appAnalyticsTracker: AnalyticsTracker,
                               private val masterCredentialsProvider: MasterCredentialsProvider) {

    suspend fun fetchDeviceCode(environment: Environment2, deviceName: String?, clientTokenBound: Boolean): Result<DeviceCode> {
        val data = masterCredentialsProvider.getMasterCredentials(environment)
        // The request combines the mapped environment, the device name, the token-binding flag and
        // the client id from the master credentials.
        val result = getDeviceCodeRequest.execute(GetDeviceCodeRequest.Params(environmentDataMapper.map(environment),
                                                                              deviceName,
                                                                              clientTokenBound,
                                                                              data.clientId))
        if (result.isSuccess) {
            appAnalyticsTracker.trackEvent(
                AnalyticsEvents.DeviceCode.Fetch.successEvent(),
                emptyMap()
            )
        }
        // On failure, the exception's toString output goes under the error key and success is set
        // to "0". The success event carries no attributes.
        result.exceptionOrNull()?.let {
            appAnalyticsTracker.trackEvent(
                AnalyticsEvents.DeviceCode.Fetch.errorEvent(),
                mapOf(
                    "success" to "0",
                    "error" to "$it"
                )
            )
        }

        // mapCatching passes a failure through unchanged and turns a successful response into a
        // DeviceCode. An exception thrown during that conversion still becomes a failure, even
        // though the success event has already been tracked.
        return result.mapCatching {
            DeviceCode(it.deviceCode, it.userCode, it.verificationUrl, it.interval, it.expiresIn)
        }
    }

    suspend fun sendAuthToTrack(uid: Uid, trackId: String, pictureSig: String?, pictureAnswer: String?): Result<Unit> {
        // The started report is sent before the account lookup, so a missing or rejected account
        // still produces a started report and then an error report.
        reporter.reportTrackStarted(trackId, uid)
        // If no account matches the uid, the result is AccountNotFoundException. Accounts of type
        // 12 or 10 fail with PassportWrapperException, and no request is sent for them.
        val result: Result<Unit> = accountsRetriever.retrieve().findAccountByUid(uid)?.let { account ->
            if (account.type in listOf(12, 10)) {
                Result.failure(PassportWrapperException("Unsupported account type: ${account.type}"))
            } else {
                // When no picture answer is given, the literal "selected_2fa_picture" is sent in
                // its place. pictureSig is passed as is and may be null.
                val params = SendAuthToTrackRequest.Params(environmentDataMapper.map(uid.environment),
                                                            account.locationId,
                                                            account.masterToken,
                                                            trackId,
                                                            pictureSig,
                                                            pictureAnswer ?: "selected_2fa_picture")
                // The response body is discarded, and only success or failure is kept.
                sendAuthToTrackRequest.execute(params).map { Unit }
            }
        } ?: Result.failure(AccountNotFoundException(uid))
        if (result.isSuccess) {
            reporter.reportTrackFinished(trackId, uid)
        } else {
            // If a failure's exception has no message, the report carries the text "null".
            reporter.reportTrackError(result.exceptionOrNull()?.message.toString(), trackId, uid)
        }

        return result
    }
}
