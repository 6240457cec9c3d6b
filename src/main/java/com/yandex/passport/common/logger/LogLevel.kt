package com.yandex.passport.common.logger

/**
 * Log levels of the library's logger, with the android.util.Log priority of each.
 */
enum class LogLevel(val priority: Int) {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    ASSERT(7),
}

typealias LogLevel2 = LogLevel

typealias PassportLogLevel = LogLevel
