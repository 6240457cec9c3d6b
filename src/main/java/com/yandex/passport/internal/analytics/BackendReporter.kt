package com.yandex.passport.internal.analytics

/** Where the backend clients report the errors of their requests. */
interface BackendReporter {
    fun reportError(e: Throwable)
}
