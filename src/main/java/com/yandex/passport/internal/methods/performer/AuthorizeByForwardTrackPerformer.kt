/*
 * Completes sign-in for a track id. The id is passed to the track authorization use case, and a
 * success becomes a public account. Failures are rethrown through the error mapper, which is
 * offered a failed-response exception carrying the cause's message and an I/O error instead of an
 * invalid-token candidate.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.SimplePassportException
import com.yandex.passport.common.util.runBlocking
import com.yandex.passport.internal.PassportAccountImpl as Account
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase

internal class AuthorizeByForwardTrackPerformer(private val authorizeByForwardTrackUseCase: AuthorizeByTrackIdUseCase,
                                                private val performerErrorMapper: ErrorMapper): MethodPerformer {

    override fun perform(method: ApiMethod): Result<Account> {
        // Only track-id methods may be dispatched here; any other subtype makes the cast throw
        // ClassCastException outside the Result.
        return performAuthorizeByForwardTrack(method as ApiMethod.AuthorizeByTrackIdMethod)
    }

    fun performAuthorizeByForwardTrack(method: ApiMethod.AuthorizeByTrackIdMethod): Result<Account> = runBlocking {
        authorizeByForwardTrackUseCase(
            AuthorizeByTrackIdUseCase.Params(
                trackId = method.trackId
            )
        ).map { it.toPassportAccount() }.recoverCatching {
            // Throwing inside recoverCatching makes the returned Result a failure that holds
            // whatever exception the mapper returns.
            throw performerErrorMapper.map(
                throwable = it,
                failedResponseException = SimplePassportException(it.message ?: ""),
                backendErrorException = PassportIOException(it)
            )
        }
    }
}
