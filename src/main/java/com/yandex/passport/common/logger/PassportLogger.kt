package com.yandex.passport.common.logger

import android.os.Build

object PassportLogger {

    private var writer: Logger2 = Logger2.NoOpLogger.instance

    const val LEVEL_LIMIT = 8

    private fun fail(message: String?) {
        // A non-empty message gets one trailing space before the fixed text.
        log((if (message.isNullOrEmpty()) "" else "$message ") + "expected not same")
    }

    fun assertNotSame(message: String?, obj1: Any?, obj2: Any?) {
        // Reference identity: logs only when both are the same instance, including both null.
        if (obj1 !== obj2) return
        fail(message)
    }

    fun assertNotEquals(message: String?, obj1: Any?, obj2: Any?) {
        // Equality, unlike assertNotSame: logs when both are equal, including both null.
        if (obj1 != obj2) return
        fail(message)
    }

    /**
     * Assertions are checked only where the JVM runs with them enabled.
     */
    fun isAssertEnabled(): Boolean = PassportLogger::class.java.desiredAssertionStatus()

    /**
     * A release build has no log writer installed.
     */
    fun isReleaseBuild(): Boolean = !isEnabled()

    fun error(message: String?, throwable: Throwable? = null) {
        log(message, throwable)
    }

    fun log(message: String?, throwable: Throwable? = null) {
        writer.log(message, throwable)
    }

    fun isEnabled(): Boolean {
        return writer.isEnabled()
    }

    fun isRobolectric(): Boolean {
        return "robolectric" == Build.FINGERPRINT
    }

    fun setWriter(writer: Logger2) {
        this.writer = writer
    }

}
