/*
 * Builds UserInfo values for Java callers from a body, an optional title and an integer delay,
 * which goes into Duration.ofTime as its third argument with the other three arguments set to
 * zero.
 */
package com.yandex.passport.javacompat

import com.yandex.passport.common.time.Duration
import com.yandex.passport.internal.entities.UserInfo

object TimedMessageFactory {

    @JvmStatic
    fun createWithDelay(body: String, delayMillis: Int): UserInfo {
        return UserInfo.fromBody(body, Duration.ofTime(0, 0, delayMillis, 0))
    }

    @JvmStatic
    fun createWithTitleAndDelay(body: String, title: String?, delayMillis: Int): UserInfo {
        return UserInfo.create(body, title, Duration.ofTime(0, 0, delayMillis, 0))
    }
}
