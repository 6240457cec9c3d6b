package com.yandex.passport.internal.usecase.ui

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.data.network.PhonishToNeophonishRequest
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.ProfileReporter
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase
import com.yandex.passport.internal.usecase.GetClientTokenUseCase
import com.yandex.passport.internal.usecase.LoginWithMasterTokenUseCase

/**
 * Makes a phonish account (signed in by its phone alone) a neophonish one with the names the user
 * gave on the registration track: the backend commits the upgrade with the account's master
 * token, then the account is fetched again and saved, and its client token is taken. The result is
 * the sign-in's (REG_NEO_PHONISH). The upgrade's start, failure and end are reported for the
 * account's uid. The graph hands it the error mapper too; the screen maps a failure itself.
 */
internal class UpgradePhonishUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val phonishToNeophonishRequest: PhonishToNeophonishRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val profileReporter: ProfileReporter,
    private val getClientTokenUseCase: GetClientTokenUseCase,
    @Suppress("UNUSED_PARAMETER") errorMapper: ErrorMapper,
    private val fetchAndSaveMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
) : UseCase<UpgradePhonishUseCase.Params, DomikResult>(coroutineDispatchers.default) {

    class Params(
        val regTrack: RegTrack,
        val masterAccount: MasterAccount,
        val firstName: String,
        val lastName: String,
    )

    override suspend fun doExecute(params: Params): Result<DomikResult> {
        val account = params.masterAccount
        val uid = account.uid
        profileReporter.reportConfirm(uid)
        return runCatching {
            phonishToNeophonishRequest(
                PhonishToNeophonishRequest.Params(
                    environment = environmentDataMapper.map(uid.environment),
                    masterToken = account.masterToken.valueOrThrow,
                    trackId = params.regTrack.trackId(),
                    firstName = params.firstName,
                    lastName = params.lastName,
                )
            ).getOrThrow()
            val fromValue = AnalyticsFromValue.fromPhonish()
            val upgraded = fetchAndSaveMasterAccountUseCase(
                LoginWithMasterTokenUseCase.Params(uid.environment, 0L, account.masterToken, null, fromValue)
            ).getOrThrow()
            val clientToken = getClientTokenUseCase(GetClientTokenUseCase.Params(upgraded)).getOrThrow()
            DomikResult.create(upgraded, clientToken, fromValue.loginAction)
        }.onSuccess {
            profileReporter.reportDone(uid)
        }.onFailure {
            profileReporter.reportException(it, uid)
        }
    }
}
