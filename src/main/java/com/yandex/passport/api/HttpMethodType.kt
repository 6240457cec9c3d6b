package com.yandex.passport.api

import android.util.Log

/**
 * Log levels of [PassportLogger], each with the android.util.Log priority it is written at.
 */
enum class HttpMethodType(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT),
}
