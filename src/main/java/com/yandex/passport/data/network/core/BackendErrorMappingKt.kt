/*
 * Turns backend error codes into exceptions and throws them. Token failures, track failures,
 * missing-data cases and a pending-authorization code each get their own exception class. Any
 * other code is wrapped in BackendErrorException, which keeps the original error.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.BackendError.*
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.data.exceptions.BackendErrorException
import com.yandex.passport.data.exceptions.EmptyResultException
import com.yandex.passport.data.exceptions.PassportMessageException
import com.yandex.passport.data.exceptions.SimpleMessageException

/**
 * Builds the exception without throwing it; codes not listed in any branch fall through to
 * BackendErrorException(this).
 */
public fun BackendError.toException(): Exception {
    return when (this) {
        // Token-related codes all become an InvalidTokenException with no message, so callers
        // cannot tell them apart by the exception.
        INVALID_GRANT,
        YANDEX_TOKEN_INVALID,
        OAUTH_TOKEN_INVALID,
        BLACKBOX_EXPIRED_TOKEN,
        WRONG_LOCATION,
            -> InvalidTokenException()
        // The message is the error's toString() text, so callers see which track or node code
        // occurred.
        TRACK_ID_INVALID_ERROR1,
        TRACK_ID_INVALID,
        TRACK_NOT_FOUND,
        TRACK_UNKNOWN_ERROR,
        NODE_UNKNOWN_ERROR,
            -> SimpleMessageException(this.toString())
        // These codes are treated as an empty result rather than as a failure with a message.
        SERVICE_REQUIRED,
        BRAND_REQUIRED,
        BRAND_NOT_FOUND,
        BILLING_OPTIONS_EMPTY,
            -> EmptyResultException()
        // Only AUTHORIZATION_PENDING maps here, carrying its toString() text as the message.
        AUTHORIZATION_PENDING,
            -> PassportMessageException(this.toString())
        else -> BackendErrorException(this)
    }
}

/**
 * Returns Nothing, so a call can stand in any expression position and always ends in a throw.
 */
public fun BackendError.throwAsException(): Nothing = throw toException()

/**
 * The message is the phrase and the trace joined by a single space.
 */
public fun ResponseError.PhraseTraceErrorResponse.throwErrorResponse(): Nothing {
    throw PassportMessageException("$phrase $trace")
}
