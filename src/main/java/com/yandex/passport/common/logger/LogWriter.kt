/*
 * Contract for a log sink that takes a level, a tag and a message, with or without a Throwable.
 */
package com.yandex.passport.common.logger

interface LogWriter {

    fun log(logLevel: LogLevel2, tag: String, message: String, th: Throwable)

    fun logMessage(logLevel: LogLevel2, tag: String, message: String)

    fun isEnabled(): Boolean

    /**
     * Stateless singleton that ignores every call and reports logging disabled.
     */
    object NoopLogWriter : LogWriter {

        override fun log(logLevel: LogLevel2, tag: String, message: String, th: Throwable) = Unit

        override fun logMessage(logLevel: LogLevel2, tag: String, message: String) = Unit

        override fun isEnabled(): Boolean = false

    }

}
