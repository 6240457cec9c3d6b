/*
 * Updates an account's avatar from a URI through the use case and returns Result<Unit>. The use
 * case's value is dropped, and failures are passed to the error mapper along with a fallback
 * exception built from the failure message.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.SimplePassportException
import com.yandex.passport.common.url.UrlUtils
import com.yandex.passport.common.util.runSuspendCatchingWithResult
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.usecase.UpdateAvatarUseCase

internal class UpdateAvatarPerformer(
    private val updateAvatarUseCase: UpdateAvatarUseCase,
    private val performerErrorMapper: ErrorMapper
) : MethodPerformer {

    /**
     * The cast fails unless the dispatcher passes an UpdateAvatarMethod.
     */
    override fun perform(method: ApiMethod): Any = updateAvatar(method as ApiMethod.UpdateAvatarMethod)

    fun updateAvatar(method: ApiMethod.UpdateAvatarMethod): Result<Unit> =
        runSuspendCatchingWithResult {
            val params = UpdateAvatarUseCase.Params(method.uid, UrlUtils.from(method.uri))
            // map { } discards the use case's value, so callers only see success or failure.
            updateAvatarUseCase.execute(params)
                .map { }
                .recoverCatching {
                    // A null message becomes the text "null" through toString before it is wrapped
                    // as the fallback exception.
                    throw performerErrorMapper.map(it, failedResponseException = SimplePassportException(it.message.toString()))
                }
        }

}
