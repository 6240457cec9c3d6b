/*
 * Pairs the auth SDK activity, exposed as a plain Activity, with sloth parameters read once from
 * the extras at construction.
 */
package com.yandex.passport.internal.ui.sloth.authsdk

import android.app.Activity
import android.os.Bundle
import com.yandex.passport.sloth.data.SlothParams

internal class AuthSdkSlothParams(
    private val authSdkSlothActivity: AuthSdkSlothActivity,
    extras: Bundle,
) {
    val activity: Activity
        get() = authSdkSlothActivity

    val params = SlothParams.fromBundle(extras)
}
