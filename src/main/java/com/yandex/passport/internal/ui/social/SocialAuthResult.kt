/*
 * Closed set of social sign-in states: idle, a native Intent to launch, or done.
 */
package com.yandex.passport.internal.ui.social

import android.content.Intent

sealed class SocialAuthResult {

    object Idle : SocialAuthResult()

    data class Native(val nativeSocialIntent: Intent) : SocialAuthResult()

    object Done : SocialAuthResult()
}
