/*
 * Encodes an EventType as an ActivityResult, the reverse of EventType.fromActivityResult. Each
 * event gets its result code and, when it carries data, a bundle under the same keys the parser
 * reads.
 */
package com.yandex.passport.api

import android.app.Activity
import android.os.Bundle
import androidx.core.os.bundleOf
import com.yandex.passport.common.util.ResultUtils
import com.yandex.passport.internal.PassportAccountImpl
import androidx.activity.result.ActivityResult

/**
 * Конвертирует [EventType] в [ActivityResult].
 */
fun EventType.toActivityResult(): ActivityResult {
    return when (this) {
        is EventType.LoggedIn -> ResultUtils.createResult(
            Activity.RESULT_OK,
            loggedInToBundle()
        )
        EventType.Cancelled -> ResultUtils.createResult(Activity.RESULT_CANCELED)
        // Skipped and Cancelled carry no extras, because the parser needs only their codes.
        EventType.Skipped -> ResultUtils.createResult(6)
        is EventType.FailedWithException ->
            ResultUtils.createResult(13, failedToBundle())
        is EventType.OpenUrl ->
            ResultUtils.createResult(42, openUrlToBundle())
    }
}

fun EventType.LoggedIn.loggedInToBundle(): Bundle {
    val bundle = bundleOf(
        "passport-login-result-environment" to uid.environment.code,
        "passport-login-result-uid" to uid.value,
        "passport-login-action" to loginAction.ordinal,
        "passport-login-additional-action" to additionalActionResponse?.value,
        "phone-number" to phoneNumber
    )
    // For any PassportAccount that is not a PassportAccountImpl, the cast yields null, and that
    // null is what mergeBundles receives.
    return ResultUtils.mergeBundles(bundle, (passportAccount as? PassportAccountImpl)?.toBundle())
}

fun EventType.FailedWithException.failedToBundle(): Bundle {
    // The throwable is stored as a Serializable extra, matching the getSerializable read in
    // parseThrowable.
    return bundleOf("exception" to throwable)
}

fun EventType.OpenUrl.openUrlToBundle(): Bundle {
    return bundleOf(
        "passport-result-url" to url,
        "passport-result-purpose" to purpose,
    )
}
