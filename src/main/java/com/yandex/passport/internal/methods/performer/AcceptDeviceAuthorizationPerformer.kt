/*
 * perform narrows the method to the device-authorization type and hands it to performAccept, which
 * runs its body as a suspend Result. One Params value, built from the found account and the
 * method, feeds both the submit request and the commit request. Both requests therefore see the
 * same token, code, client id and language. Any failure on the way, including a missing account,
 * is turned by the error mapper into the exception the caller receives.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.util.runSuspendResult
import com.yandex.passport.data.network.DeviceAuthorizationCommitRequest
import com.yandex.passport.data.network.DeviceAuthorizationSubmitRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.credentials.MasterCredentialsProvider
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

/**
 * Lets another device sign in with this account: the user code it shows is submitted, then
 * committed, under the account's master token. Without a client id of its own the method goes
 * under the library's credentials for the account's environment.
 */
internal class AcceptDeviceAuthorizationPerformer(
    private val accountsRetriever: AccountsRetriever,
    private val uiLanguageProvider: UiLanguageProvider,
    private val deviceAuthorizationSubmitRequest: DeviceAuthorizationSubmitRequest,
    private val deviceAuthorizationCommitRequest: DeviceAuthorizationCommitRequest,
    private val masterCredentialsProvider: MasterCredentialsProvider,
    private val performerErrorMapper: ErrorMapper,
    private val environmentDataMapper: EnvironmentDataMapper,
) : MethodPerformer {

    /**
     * A method of another type fails this cast with ClassCastException, which is thrown rather
     * than wrapped in the Result.
     */
    override fun perform(method: ApiMethod): Result<Unit> =
        performAccept(method as ApiMethod.AcceptDeviceAuthorizationMethod)

    fun performAccept(method: ApiMethod.AcceptDeviceAuthorizationMethod): Result<Unit> = runSuspendResult {
        runCatching {
            val uid = method.uid
            // An unknown uid stops here with AccountNotFoundException, which recoverCatching then
            // passes to the mapper.
            val masterAccount = accountsRetriever.retrieve().findAccountByUid(uid) ?: throw AccountNotFoundException(uid)
            val params = DeviceAuthorizationCommitRequest.Params(
                environment = environmentDataMapper.map(uid.environment),
                locationId = masterAccount.locationId,
                masterToken = masterAccount.masterToken.valueOrThrow,
                userCode = method.userCode,
                clientId = method.clientId ?: masterCredentialsProvider.getMasterCredentials(uid.environment).clientId,
                language = uiLanguageProvider.language,
            )
            // Submit must come first; getOrThrow stops at the first failed request, so commit runs
            // only after submit has succeeded.
            deviceAuthorizationSubmitRequest.execute(params).getOrThrow()
            deviceAuthorizationCommitRequest.execute(params).getOrThrow()
            Unit
        }.recoverCatching { throw performerErrorMapper.map(it) }
    }
}
