package com.yandex.passport.common.util

import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Runs [block] and wraps its outcome in a Result; cancellation is rethrown, not caught.
 */
inline fun <T> runCatchingCancellable(block: () -> T): Result<T> = try {
    Result.success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Throwable) {
    Result.failure(e)
}

inline fun <T> runSafely(block: () -> T): Result<T> = runCatchingCancellable(block)

/** Blocks the calling thread until [block] completes. */
fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T = kotlinx.coroutines.runBlocking(block = block)

/** Blocks until [block] completes; a failure comes back as a failed Result. */
fun <T> runBlockingCatching(block: suspend CoroutineScope.() -> T): Result<T> =
    runCatchingCancellable { runBlocking(block) }

/** Blocks until [block] completes; its Result, or the failure it threw, is returned. */
fun <T> runBlockingResult(block: suspend CoroutineScope.() -> Result<T>): Result<T> =
    runBlockingCatching(block).fold({ it }, { Result.failure(it) })

fun <T> runSuspend(block: suspend CoroutineScope.() -> T): Result<T> = runBlockingCatching(block)

fun <T> runSuspending(block: suspend CoroutineScope.() -> T): Result<T> = runBlockingCatching(block)

fun <T> runSuspendCatching(block: suspend CoroutineScope.() -> T): Result<T> = runBlockingCatching(block)

fun <T> runSuspendResult(block: suspend CoroutineScope.() -> Result<T>): Result<T> = runBlockingResult(block)

fun <T> runSuspendCatchingWithResult(block: suspend CoroutineScope.() -> Result<T>): Result<T> =
    runBlockingResult(block)

fun <T> safeRun(block: suspend CoroutineScope.() -> T): Result<T> = runBlockingCatching(block)

object CoroutineUtils {

    @JvmStatic
    fun <T> runBlocking(block: suspend CoroutineScope.() -> T): T =
        com.yandex.passport.common.util.runBlocking(block)

    @JvmStatic
    fun <T> runBlockingCatching(block: suspend CoroutineScope.() -> T): Result<T> =
        com.yandex.passport.common.util.runBlockingCatching(block)

    @JvmStatic
    fun <T> runBlockingResult(block: suspend CoroutineScope.() -> Result<T>): Result<T> =
        com.yandex.passport.common.util.runBlockingResult(block)

    /** Starts [block] on a background dispatcher, detached from the caller. */
    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(Dispatchers.Default).launch(block = block)
}
