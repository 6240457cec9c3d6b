/*
 * Answers one magic-link poll as a Result. An expired track gets the Expired state with no
 * request. Any other track is sent to the backend with the method's environment and token. Once
 * the state is no longer Waiting, the track is dropped from polling storage. The raw outcome is
 * reported first, and only then is a failure turned into the mapper's public exception.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.data.network.GetTrackFromMagicRequest
import com.yandex.passport.internal.link_auth.PollingStorage
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.network.mappers.EnvironmentDataMapper
import com.yandex.passport.internal.report.reporters.NetworkResultReporter

/**
 * GetTrackFromMagic: one poll of a magic link (a QR sign-in confirmed on another device). Answers
 * its state and, once confirmed, its track; a link polled past its lifetime is expired.
 */
internal class TrackFromMagicPerformer(
    private val getTrackFromMagicRequest: GetTrackFromMagicRequest,
    private val performerErrorMapper: ErrorMapper,
    private val pollingStorage: PollingStorage,
    private val reporter: NetworkResultReporter,
    private val environmentDataMapper: EnvironmentDataMapper,
) : MethodPerformer {

    /**
     * The Result object itself is returned as the value; a method of any other type fails the cast
     * before anything runs.
     */
    override fun perform(method: ApiMethod): Any = performGetTrack(method as ApiMethod.GetTrackFromMagicMethod)

    fun performGetTrack(method: ApiMethod.GetTrackFromMagicMethod): Result<GetTrackFromMagicRequest.Result> {
        val trackId = method.trackIdString
        val result = runBlockingCatching {
            if (pollingStorage.isExpired(trackId)) {
                // This answer needs no backend call and carries no track.
                GetTrackFromMagicRequest.Result(GetTrackFromMagicRequest.State.Expired, null)
            } else {
                // getOrThrow turns a failed request into an exception inside the block, so it ends
                // up as the block's failure.
                getTrackFromMagicRequest.execute(
                    GetTrackFromMagicRequest.Params(environmentDataMapper.map(method.environment), trackId, method.crsfToken)
                ).getOrThrow().toResult()
            }.also {
                // Only a Waiting answer keeps the track stored, so a later poll can still find it
                // expired; every other state forgets it.
                if (it.state != GetTrackFromMagicRequest.State.Waiting) pollingStorage.forget(trackId)
            }
        }
        // The reporter sees the unmapped outcome, before any failure is replaced.
        reporter.reportResult(result)
        return result.recoverCatching {
            // A success passes through unchanged; a failure becomes the mapper's exception, built
            // with the original wrapped in a PassportIOException.
            throw performerErrorMapper.map(it, trackId = trackId, failedResponseException = PassportIOException(it))
        }
    }
}
