package com.yandex.passport.internal.push

/** Whether a push is one the application fetches itself instead of a notification: a silent push of a sign-in. */
internal object SilentPushChecker {

    fun isSilent(payload: PushPayload): Boolean = payload.silent && payload.trackId != null
}
