/*
 * Sends the picture a user picked in a picture challenge to the backend for a track via
 * TrackAuthHelper, on the default dispatcher. A backend demand for a number challenge is turned
 * into ChallengeRequiredException with CodeType.NUMBER; that and every other failure come back as
 * a failed Result, while plain cancellation still propagates.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.ChallengeRequiredException
import com.yandex.passport.api.exception.CodeType
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.data.exceptions.BackendErrorException
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.TrackAuthHelper
import kotlinx.coroutines.TimeoutCancellationException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Отправка сообщения о выборе пользователем картинки
 */
internal class SelectPictureChallengeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val deviceAuthorizationHelper: TrackAuthHelper,
) : UseCase<SelectPictureChallengeUseCase.Params, Unit>(coroutineDispatchers.default) {

    override suspend fun execute(params: Params): Result<Unit> = sendSelectedPicture(params)

    // Cancellation is rethrown, a timeout is returned as a failure
    protected suspend fun sendSelectedPicture(params: Params): Result<Unit> = try {
        // The picture index goes as its decimal string, for example 3 becomes "3", together with
        // the fixed "selected_2fa_picture" string.
        deviceAuthorizationHelper.sendAuthToTrack(
            params.uid,
            params.trackId,
            params.selectedPicture.toString(),
            "selected_2fa_picture",
        ).onFailure {
            if (it is BackendErrorException && it.backendError == BackendError.NUMBER_FOR_PICTURE_CHALLENGE_NEEDED) {
                throw ChallengeRequiredException(CodeType.NUMBER)
            }
            throw it
        }
        Result.success(Unit)
    } catch (e: TimeoutCancellationException) {
        Result.failure(e)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    internal data class Params(
        val selectedPicture: Int,
        val uid: Uid,
        val trackId: String,
    )

    private companion object {
        const val PICTURE_COUNT = 8
    }
}
