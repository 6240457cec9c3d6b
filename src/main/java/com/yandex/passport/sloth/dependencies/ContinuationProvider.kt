package com.yandex.passport.sloth.dependencies

/**
 * The extra parameters of the web pages (first) and the analytics uuid (second), both read in a
 * coroutine.
 */
interface ContinuationProvider {
    suspend fun getFirstContinuation(): Map<String, String?>

    suspend fun getSecondContinuation(): String?
}
