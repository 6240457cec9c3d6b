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
