/*
 * Wraps an AuthSdkActivity, exposing it as a plain Activity and building fresh default
 * ProgressProperties on every read.
 */
package com.yandex.passport.internal.ui.authsdk

import android.app.Activity
import com.yandex.passport.internal.properties.ProgressProperties

class AuthSdkHost(private val activity: AuthSdkActivity) {
    fun getActivity(): Activity {
        return activity
    }

    val defaultProperties: ProgressProperties
        get() = ProgressProperties()
}
