package com.yandex.passport.internal.methods

internal object SilentPushConfigProperty : PassportMethod<SilentPushConfig>(
    // Underscore-separated name; code matching on this string must keep it.
    "silent_push_config", true
)
