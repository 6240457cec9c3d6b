/*
 * Writes an AuthSdkResult back out as a result code plus bundle, the reverse of
 * AuthSdkResult.parse. Each case uses the same code and extra keys that parse reads for it, so
 * passing a result through toResult and then parse yields the same case.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.yandex.passport.common.util.result

internal fun AuthSdkResult.toResult() = when (this) {
    // Cancelled carries no extras, and parse needs none for RESULT_CANCELED.
    AuthSdkResult.Cancelled -> result(Activity.RESULT_CANCELED)
    is AuthSdkResult.ChooseAccount -> result(666, chooseAccountToBundle())
    is AuthSdkResult.Relogin -> result(392, reloginToBundle())
    is AuthSdkResult.SuccessResult -> result(Activity.RESULT_OK, successToBundle())
    is AuthSdkResult.FailedWithException -> result(13, failedToBundle())
}

internal fun AuthSdkResult.FailedWithException.failedToBundle(): Bundle {
    return bundleOf(
        "exception" to throwable
    )
}

internal fun AuthSdkResult.SuccessResult.successToBundle(): Bundle {
    return bundleOf(
        "passport-result-token" to accessToken,
        "passport-result-token-type" to tokenType,
        "passport-result-expires-in" to expiresIn
    )
}

internal fun AuthSdkResult.Relogin.reloginToBundle(): Bundle {
    return bundleOf(
        "passport-result-environment" to selectedUid.environment.integer,
        "passport-result-uid" to selectedUid.value
    )
}

internal fun AuthSdkResult.ChooseAccount.chooseAccountToBundle(): Bundle {
    return bundleOf(
        "passport-result-environment" to challengeUid.environment.integer,
        "passport-result-uid" to challengeUid.value
    )
}
