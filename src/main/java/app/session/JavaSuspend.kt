package app.session

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * SessionRepository and SessionSource are Java interfaces whose asynchronous methods take the
 * Continuation last and return the result or COROUTINE_SUSPENDED. These two bridge them to Kotlin
 * suspend code: one calls such a method, the other implements one.
 */

internal suspend inline fun <T> callSuspending(crossinline call: (Continuation<T>) -> Any?): T =
    suspendCoroutineUninterceptedOrReturn { continuation -> call(continuation) }

@Suppress("UNCHECKED_CAST")
internal fun <T> runSuspending(continuation: Continuation<*>, block: suspend () -> T): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<T>)
