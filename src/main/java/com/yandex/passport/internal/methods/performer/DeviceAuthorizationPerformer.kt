/*
 * Sends an auth-to-track request for the method's uid and track id, taking the picture signature
 * from extra and the answer from extraTag. It converts any failure into a caller-facing exception,
 * while success passes through unchanged. A backend error asking for a number-picture challenge
 * becomes ChallengeRequiredException with CodeType.NUMBER. Every other failure goes through
 * ErrorMapper along with the track id and a PassportIOException wrapping the cause.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.ChallengeRequiredException
import com.yandex.passport.api.exception.CodeType
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.util.runSuspendResult
import com.yandex.passport.data.exceptions.BackendErrorException
import com.yandex.passport.internal.helper.TrackAuthHelper
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper

internal class DeviceAuthorizationPerformer(
    private val deviceAuthorizationHelper: TrackAuthHelper,
    private val performerErrorMapper: ErrorMapper,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Result<Any?> = authorizeDevice(method as ApiMethod.SendAuthToTrackMethod)

    fun authorizeDevice(method: ApiMethod.SendAuthToTrackMethod): Result<Any?> = runSuspendResult {
        deviceAuthorizationHelper.sendAuthToTrack(
            uid = method.uid,
            trackId = method.trackIdString,
            pictureSig = method.extra,
            pictureAnswer = method.extraTag
        ).recoverCatching {
            // Both branches throw, so recoverCatching never recovers: the Result stays failed but
            // now carries the replaced exception.
            when {
                it is BackendErrorException && it.backendError == BackendError.NUMBER_FOR_PICTURE_CHALLENGE_NEEDED -> {
                    throw ChallengeRequiredException(CodeType.NUMBER)
                }
                else -> throw performerErrorMapper.map(
                    it,
                    method.trackIdString,
                    PassportIOException(it)
                )
            }
        }
    }
}
