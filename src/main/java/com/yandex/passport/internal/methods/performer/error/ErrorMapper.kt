/*
 * Translates exceptions raised inside the library into the exception types handed back to API
 * callers. One `when` picks the replacement by the input's runtime type: six branches build a
 * replacement directly, four return one the caller may override, and anything unmatched passes
 * through unchanged.
 */
package com.yandex.passport.internal.methods.performer.error

import com.yandex.passport.api.exception.ErrorMessageException
import com.yandex.passport.api.exception.InvalidTrackIdException
import com.yandex.passport.api.exception.MasterTokenMissingException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.PassportWrapperException
import com.yandex.passport.api.exception.WrongServiceOrBrandException
import com.yandex.passport.api.exception.ErrorTypeException
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.data.exceptions.BackendErrorException
import com.yandex.passport.data.exceptions.EmptyResultException
import com.yandex.passport.data.exceptions.ErrorDetailsException
import com.yandex.passport.data.exceptions.PassportMessageException
import com.yandex.passport.data.exceptions.SimpleMessageException
import com.yandex.passport.internal.core.accounts.AccountError
import com.yandex.passport.internal.link_auth.AuthByQrLinkException
import java.io.IOException
import org.json.JSONException
import kotlinx.serialization.SerializationException

internal class ErrorMapper {

    /**
     * Omitted defaults are evaluated on every call, so the default wrappers are created around the
     * input even when the chosen branch does not return them; trackId defaults to "-1".
     */
    fun map(
        throwable: Throwable,
        trackId: String = "-1",
        backendErrorException: Throwable = PassportIOException(throwable),
        tokenResponseException: Throwable = PassportWrapperException(throwable),
        invalidTokenException: Throwable = MasterTokenMissingException(),
        failedResponseException: Throwable = PassportIOException(throwable)
    ): Throwable {
        // Branches are tested top to bottom and the first match wins, so an exception that is an
        // instance of several listed types maps by the earliest one.
        return when (throwable) {
            is SimpleMessageException -> {
                InvalidTrackIdException(trackId)
            }

            is AccountError -> {
                PassportWrapperException(throwable)
            }

            is ErrorMessageException -> {
                // Rebuilt from the message text only; a null message becomes the string "null"
                // through toString().
                ErrorMessageException(throwable.message.toString())
            }

            is AuthByQrLinkException -> {
                ErrorTypeException(throwable.type)
            }

            is IOException,
            is JSONException,
            is SerializationException -> {
                // I/O and parsing failures always become PassportIOException, whatever overrides
                // the caller passed.
                PassportIOException(throwable)
            }

            is BackendErrorException -> {
                backendErrorException
            }

            is ErrorDetailsException -> {
                tokenResponseException
            }

            is InvalidTokenException -> {
                invalidTokenException
            }

            is PassportMessageException -> {
                failedResponseException
            }

            is EmptyResultException -> {
                WrongServiceOrBrandException()
            }

            else -> {
                // Unrecognised exceptions come back as the same instance.
                throwable
            }
        }
    }

    companion object
}
