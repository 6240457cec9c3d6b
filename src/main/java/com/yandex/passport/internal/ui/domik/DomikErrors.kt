package com.yandex.passport.internal.ui.domik

import android.content.Context
import com.yandex.passport.R
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.internal.ui.ErrorMapper

/**
 * The sign-in forms' reading of error codes: which are shown as a passing message, which ask for
 * another route ("action.required_..."), and which end the flow in a dialog.
 */
class DomikErrors : ErrorMapper() {

    fun getErrorTitle(context: Context): String = context.getString(R.string.passport_error_dialog_title)

    fun isMessageError(errorCode: String): Boolean = errorCode == NETWORK_ERROR

    fun isActionRequired(errorCode: String): Boolean = errorCode.startsWith("action.required")

    fun isFatalError(errorCode: String): Boolean = errorCode == UNKNOWN_ERROR || errorCode in FATAL_CODES

    private companion object {
        val FATAL_CODES = setOf(
            BackendError.TRACK_NOT_FOUND.code,
            BackendError.TRACK_ID_INVALID.code,
            BackendError.TRACK_ID_INVALID_ERROR1.code,
        )
    }
}
