package com.yandex.passport.api

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.yandex.passport.common.util.create

/**
 * Turns an AuthResult back into a result code and bundle, using codes 6 and 13 and the "exception"
 * key that AuthResult.fromActivityResult reads.
 */
internal fun AuthResult.toResultBundle() = when (this) {
    AuthResult.Success -> create(Activity.RESULT_OK, Bundle())
    AuthResult.Cancelled -> create(Activity.RESULT_CANCELED)
    is AuthResult.FailedWithException -> create(
        13,
        exceptionToBundle()
    )
    AuthResult.Logout -> create(6)
}

internal fun AuthResult.FailedWithException.exceptionToBundle(): Bundle {
    return bundleOf("exception" to throwable)
}
