/*
 * Debug checks that throw AssertionError when code runs on the wrong thread or when a value's
 * nullness is unexpected. One process-wide flag, off by default, gates every check, so all of them
 * do nothing until setEnabled(true) is called.
 */
package app.chat

import android.os.Handler
import android.os.Looper

object ThreadAssertions {

    private var enabled: Boolean = false

    /**
     * Fails when called on the main looper's thread.
     */
    private object BackgroundThreadCheck: () -> Unit {
        override fun invoke() {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw AssertionError("code must working only in background thread")
            }
        }
    }

    private object MainThreadCheck: () -> Unit {
        override fun invoke() {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw AssertionError("code must working only in main thread")
            }
        }
    }

    private fun runIfEnabled(block: () -> Unit) {
        if (enabled) {
            block()
        }
    }

    @JvmStatic
    fun setEnabled(value: Boolean) {
        enabled = value
    }

    @JvmStatic
    fun assertBackgroundThread() {
        runIfEnabled(BackgroundThreadCheck)
    }

    @JvmStatic
    fun assertMainThread() {
        runIfEnabled(MainThreadCheck)
    }

    @JvmStatic
    fun assertNull(obj: Any?, message: String) {
        if (enabled && obj != null) {
            throw AssertionError(message)
        }
    }

    @JvmStatic
    fun assertNotNull(obj: Any?, message: String) {
        if (enabled && obj == null) {
            throw AssertionError(message)
        }
    }

    /**
     * Passes only when the current thread's looper is the handler's looper, so a thread without a
     * looper fails.
     */
    @JvmStatic
    fun assertOnLooper(handler: Handler) {
        runIfEnabled {
            if (handler.looper != Looper.myLooper()) {
                throw AssertionError("code must working only in ${handler.looper.thread} thread")
            }
        }
    }

    /**
     * Throws every time it is called while checks are enabled.
     */
    @JvmStatic
    fun fail(message: String) {
        runIfEnabled {
            throw AssertionError(message)
        }
    }
}
