/*
 * Handles a push-code call. It reports a start event for each payload and stops early when there
 * is no track id. Next it finds the local account by uid, failing with AccountNotFoundException if
 * none matches. Otherwise it requests the code with that account's environment, location id and
 * master token, reports success or error, and returns only the otp.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.Environment
import com.yandex.passport.api.PassportUid
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.util.runBlockingResult
import com.yandex.passport.data.network.GetPush2faCodeRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.TrackEventReporter

internal class Push2FaPerformer(
    private val accountsRetriever: AccountsRetriever,
    private val getPush2FaCodeRequest: GetPush2faCodeRequest,
    private val environmentDataMapper: EnvironmentDataMapper,
    private val silentPushReporter: TrackEventReporter,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any = performPush2Fa(method as ApiMethod.GetPushCodeMethod)

    fun performPush2Fa(method: ApiMethod.GetPushCodeMethod) : Any {
        val payload = method.pushPayload
        val uid = payload.uid
        val trackId = payload.trackId
        val type = payload.type
        // The start event comes before the track-id check, so payloads without a track id are
        // still reported.
        silentPushReporter.reportStart(uid, type, trackId)
        if (trackId == null) {
            // Without a track id no request is made, no further event is reported and the value is
            // null.
            return Result.success(null)
        }

        val account = accountsRetriever.retrieve().findAccountByUidValue(uid)
        if (account == null) {
            // The exception's uid is always built in the production environment, whatever
            // environment the account has.
            val e = AccountNotFoundException(PassportUid.Factory.from(Environment.PRODUCTION, uid))
            silentPushReporter.reportError(uid, type, trackId, e)
            return Result.failure<String?>(e)
        }

        // Both reporter callbacks run on the full response before map narrows the value to the
        // otp.
        return runBlockingResult {
            getPush2FaCodeRequest.execute(
                GetPush2faCodeRequest.Params(
                    environment = environmentDataMapper.map(account.uid.environment),
                    locationId = account.locationId,
                    masterToken = account.masterToken,
                    trackId = trackId
                )
            ).onSuccess {
                silentPushReporter.reportCancel(uid, type, trackId)
            }.onFailure {
                silentPushReporter.reportError(uid, type, trackId, it)
            }.map { it.otp }
        }
    }
}
