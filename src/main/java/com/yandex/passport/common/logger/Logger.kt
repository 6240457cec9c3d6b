package com.yandex.passport.common.logger

/**
 * The library's logger. Messages go to the installed [LogWriter]; with the default writer nothing
 * is written and [isEnabled] is false, so callers skip building messages.
 */
object Logger {

    private const val DEFAULT_TAG = "Passport"

    @Volatile
    private var writer: LogWriter = LogWriter.NoopLogWriter

    fun setWriter(writer: LogWriter) {
        this.writer = writer
    }

    fun isEnabled(): Boolean = writer.isEnabled()

    @get:JvmName("enabled")
    val isEnabled: Boolean
        get() = isEnabled()

    fun isLoggable(): Boolean = isEnabled()

    @JvmStatic
    @JvmOverloads
    fun log(level: LogLevel, tag: String? = null, message: String, throwable: Throwable? = null) {
        val writer = writer
        if (!writer.isEnabled()) return
        if (throwable != null) {
            writer.log(level, tag ?: DEFAULT_TAG, message, throwable)
        } else {
            writer.logMessage(level, tag ?: DEFAULT_TAG, message)
        }
    }
}

typealias Logger3 = Logger
