package com.yandex.passport.internal.ui

import com.yandex.passport.R
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.data.exceptions.PassportMessageException
import java.io.IOException

/**
 * Turns a failure of a sign-in step into the error code a screen shows ("network error", a
 * backend code such as "track.not_found", or "unknown error"), and a code into its message.
 */
open class ErrorMapper {

    fun exceptionToErrorCode(throwable: Throwable): DomikError {
        val code = when (throwable) {
            is IOException -> NETWORK_ERROR
            is PassportMessageException -> throwable.message ?: UNKNOWN_ERROR
            else -> UNKNOWN_ERROR
        }
        return DomikError(code, throwable)
    }

    fun map(throwable: Throwable): DomikError = exceptionToErrorCode(throwable)

    open fun getErrorMessageRes(errorCode: String): Int = when (errorCode) {
        NETWORK_ERROR -> R.string.passport_error_network
        BackendError.CAPTCHA_REQUIRED.code -> R.string.passport_error_captcha
        BackendError.TRACK_NOT_FOUND.code,
        BackendError.TRACK_ID_INVALID.code,
        BackendError.TRACK_ID_INVALID_ERROR1.code -> R.string.passport_error_track_invalid
        else -> R.string.passport_error_unknown
    }

    fun mapError(errorCode: String): Int = getErrorMessageRes(errorCode)

    companion object {
        const val NETWORK_ERROR = "network error"
        const val UNKNOWN_ERROR = "unknown error"

        /** The backend's own transient failures ("track.unknown_error", "backend.failed") are worth a repeat. */
        @JvmStatic
        fun isRetriable(message: String?): Boolean =
            message != null && (message.endsWith(".unknown_error") || message.startsWith("backend."))
    }
}
