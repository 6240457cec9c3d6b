/*
 * Fetches the track payload for an account. It looks up the account by uid, requires its master
 * token, and sends the mapped environment, location id, process tag and token to the track-payload
 * request. That request runs in runSuspendResult, and fold maps its outcome: a payload becomes
 * TrackPayload, some failures give null and others are thrown. The outer runCatching turns every
 * throw, including failed lookups, into a failed Result, so callers get a Result holding
 * TrackPayload or null.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.TooManyTracksException
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.util.runSuspendResult
import com.yandex.passport.data.exceptions.BackendErrorException
import com.yandex.passport.data.exceptions.SimpleMessageException
import com.yandex.passport.data.network.GetTrackPayloadRequest
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.TrackPayload
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper

internal open class TrackPayloadPerformer(
    private val accountsRetriever: AccountsRetriever,
    private val getTrackPayloadRequest: GetTrackPayloadRequest,
    private val performerErrorMapper: ErrorMapper,
    private val environmentDataMapper: EnvironmentDataMapper
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any? {
        return performTrackPayload(method as ApiMethod.GetTrackPayloadMethod)
    }

    open fun performTrackPayload(method: ApiMethod.GetTrackPayloadMethod): Any? {
        return runCatching {
            val uid = method.uid
            val environment = uid.environment
            val processTag = method.processTag
            val masterAccount = accountsRetriever.retrieve().findAccountByUid(uid)
                ?: throw AccountNotFoundException(uid)
            // A missing master token raises the same AccountNotFoundException as a missing
            // account, so callers cannot tell the two apart.
            val masterToken = masterAccount.masterToken
                ?: throw AccountNotFoundException(uid)
            val locationId = masterAccount.locationId

            // This inner Result is separate from the outer runCatching, and exceptions thrown
            // inside fold reach the outer one.
            runSuspendResult {
                getTrackPayloadRequest.execute(
                    GetTrackPayloadRequest.Params(
                        environmentDataMapper.map(environment), locationId, processTag, masterToken
                    )
                )
            }.fold(
                onSuccess = {
                    TrackPayload(it.payload)
                },
                onFailure = {
                    // A missing track is not an error: the result is empty
                    when {
                        // A SimpleMessageException also gives an empty result instead of an error.
                        it is SimpleMessageException -> null
                        it is BackendErrorException && it.backendError == BackendError.TOO_MANY_TRACKS -> {
                            // The outer runCatching catches this and returns it as a failed Result
                            // rather than letting it escape perform.
                            throw TooManyTracksException(uid)
                        }
                        it is BackendErrorException && it.backendError == BackendError.TRACKS_NOT_FOUND -> {
                            null
                        }
                        else -> throw performerErrorMapper.map(it)
                    }
                }
            )
        }
    }
}
