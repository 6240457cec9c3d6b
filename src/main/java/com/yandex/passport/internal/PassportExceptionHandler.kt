/*
 * Installs itself as the default uncaught-exception handler, sends crashes whose stack trace
 * reaches a passport-package class to the reporter, then forwards every exception to the handler
 * that was the default when this instance was built.
 */
package com.yandex.passport.internal

import com.yandex.passport.internal.report.ErrorReport
import com.yandex.passport.internal.report.EventReporter

class PassportExceptionHandler(
    private val reporter: EventReporter,
) : Thread.UncaughtExceptionHandler {

    /**
     * Captured at construction rather than in install, so a handler set between the two calls is
     * never chained.
     */
    private val defaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    fun install() {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        if (isFromPassport(throwable)) {
            reportException(thread, throwable)
        }
        // Runs whether or not a report was sent; when null, handling ends here.
        defaultHandler?.uncaughtException(thread, throwable)
    }

    private fun reportException(thread: Thread, throwable: Throwable) {
        // Reporting failures are swallowed so the default handler is still reached.
        try {
            reporter.reportError(ErrorReport.HostCrashUncaught(throwable))
        } catch (e: Throwable) {
        }
    }

    // True if any frame of the stack trace belongs to a class in the passport package.
    private fun isFromPassport(throwable: Throwable): Boolean {
        return throwable.stackTrace.any { element ->
            try {
                // Frames whose class cannot be loaded, or has no package, count as non-matching.
                val clazz = Class.forName(element.className)
                clazz.`package`?.name?.startsWith(PACKAGE_PREFIX) == true
            } catch (e: Exception) {
                false
            }
        }
    }

    private companion object {
        const val PACKAGE_PREFIX = "com.yandex.passport"
    }
}
