package com.yandex.passport.api

/**
 * Push token source the host app hands to the library, one per push platform.
 */
interface HostProperties {
    val platform: PushPlatform

    /**
     * The host's current token on [platform], or null when it has none.
     */
    suspend fun pushToken(): String?
}
