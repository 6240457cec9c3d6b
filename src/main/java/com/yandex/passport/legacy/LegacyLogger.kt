package com.yandex.passport.legacy

import com.yandex.passport.common.logger.LogLevel
import com.yandex.passport.common.logger.Logger

/**
 * The static logging calls of the library's older Java code, written through [Logger].
 */
object LegacyLogger {

    @JvmStatic
    fun debug(message: String) = Logger.log(LogLevel.DEBUG, message = message)

    @JvmStatic
    fun warn(message: String) = Logger.log(LogLevel.WARN, message = message)

    @JvmStatic
    fun error(message: String, throwable: Throwable) = Logger.log(LogLevel.ERROR, message = message, throwable = throwable)
}
