package com.yandex.passport.internal.provider.communication

import com.yandex.passport.api.PushPlatform

/**
 * What the host application tells the library over the account API about itself: the push
 * platforms it can receive pushes through (null until it has told).
 */
class IPCPropertiesHolder {

    @Volatile
    var pushPlatforms: List<PushPlatform>? = null
        private set

    fun update(platforms: List<PushPlatform>) {
        pushPlatforms = platforms
    }
}
