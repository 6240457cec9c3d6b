package com.yandex.passport.common.logger

/**
 * The library's log: every call goes to the installed [LogWriter]; with none installed nothing is
 * written and [isEnabled] is false, so callers skip building messages.
 */
object Logger {

    @Volatile
    private var writer: LogWriter = LogWriter.NoopLogWriter

    fun setWriter(writer: LogWriter) {
        this.writer = writer
    }

    fun isEnabled(): Boolean = writer.isEnabled()

    @JvmOverloads
    fun log(logLevel: LogLevel, tag: String?, message: String, throwable: Throwable? = null) {
        val resolvedTag = tag ?: DEFAULT_TAG
        if (throwable != null) {
            writer.log(logLevel, resolvedTag, message, throwable)
        } else {
            writer.logMessage(logLevel, resolvedTag, message)
        }
    }

    private const val DEFAULT_TAG = "Passport"
}

typealias Logger3 = Logger
