package com.yandex.passport.internal.util

/**
 * What the library adds after a user agent (of its web views and its own requests): its name and
 * version.
 */
object UserAgent {
    @JvmField
    val USER_AGENT = "PassportSDK/7.47.0"

    val suffix: String
        get() = USER_AGENT
}
