/*
 * Authorizes an account by exchanging a master token and member identifiers for a new master
 * token. authorize casts the generic params to MemberTokenParams and runs authorizeByMemberToken.
 * That method loads client credentials for the environment and reports a status event. It then
 * sends the network request, turns the returned access token into a MasterToken, and reports
 * success or failure before handing the Result back unchanged.
 */
package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.api.ClientInfo
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.data.network.GetMasterTokenByMemberTokenRequest
import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.AuthReporter2
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.LocationConfigUseCase
import com.yandex.passport.internal.usecase.authorize.AuthorizeUseCase

internal class AuthorizeByMemberTokenUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    checkLocationIdUseCase: LocationConfigUseCase,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenByMemberTokenRequest: GetMasterTokenByMemberTokenRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val reporter: AuthReporter2,
) : AuthorizeUseCase(coroutineDispatchers, checkLocationIdUseCase, fetchMasterAccountUseCase) {

    /**
     * Params of any other AuthorizeParams type make this cast throw ClassCastException.
     */
    override suspend fun authorize(
        params: AuthorizeParams
    ): Result<MasterToken> = authorizeByMemberToken(
        params = params as MemberTokenParams,
    )

    class MemberTokenParams(
        val accountUid: Uid,
        val masterUid: Uid,
        val memberUid: Uid,
        val masterAccount: MasterToken?,
        override val environment: Environment2,
        private val analyticsFromValue: AnalyticsFromValue,
        private val clientInfo: ClientInfo? = null,
        private val requestTime: Long,
    ) : AuthorizeParams {
        // uid returns the environment; authorizeByMemberToken uses it for the credential lookup
        // and for environment mapping.
        val uid: Environment2
            get() = environment

        override val analyticsFrom: AnalyticsFromValue
            get() = analyticsFromValue

        // uidValue returns requestTime, which is sent and reported as locationId.
        override val uidValue: Long
            get() = requestTime
    }

    @Suppress("MagicNumber")
    suspend fun authorizeByMemberToken(
        params: MemberTokenParams,
    ): Result<MasterToken> {
        val type = "by_member_token"
        // The client id and secret for the request come from the master credentials looked up for
        // params.uid.
        val masterAccount = masterCredentialsProvider.getMasterCredentials(params.uid)
        reporter.reportStatus(
            trackId = null,
            from = type,
            locationId = params.uidValue
        )
        // masterToken may be null, because MemberTokenParams.masterAccount is nullable; uid sends
        // the raw accountUid value.
        val request = GetMasterTokenByMemberTokenRequest.Params(
            environment = environmentDataMapper.map(params.uid),
            locationId = params.uidValue,
            clientId = masterAccount.clientId,
            clientSecret = masterAccount.clientSecret,
            masterToken = params.masterAccount,
            uid = params.accountUid.value
        )

        val result =
            getMasterTokenByMemberTokenRequest.execute(request).map { MasterToken.fromString(it.accessToken) }

        result.onSuccess {
            reporter.reportSuccess(
                uid = params.accountUid.value,
                callingClientMuid = params.masterUid.value,
                preferredLoginMuid = params.memberUid.value,
                from = type,
                locationId = params.uidValue
            )
        }

        result.onFailure {
            // The error text falls back to the exception's simple class name when its message is
            // null.
            reporter.reportFailure(
                uid = params.accountUid.value,
                callingClientMuid = params.masterUid.value,
                preferredLoginMuid = params.memberUid.value,
                from = type,
                error = it.message ?: it::class.java.simpleName,
                locationId = params.uidValue
            )
        }
        // Both report calls run only as side effects, so the caller gets the same Result.
        return result
    }

    private companion object
}
