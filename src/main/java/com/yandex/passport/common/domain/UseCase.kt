package com.yandex.passport.common.domain

import com.yandex.passport.common.util.runCatchingCancellable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A unit of work run on [dispatcher]. [execute] runs [doExecute] there, which by default returns
 * the outcome of [run] as a Result; a subclass overrides [run] (the work), [doExecute] (the work
 * with its own Result) or [execute] (the whole call).
 */
abstract class UseCase<in P, out R>(private val dispatcher: CoroutineDispatcher) {

    open suspend fun execute(params: P): Result<R> = withContext(dispatcher) { doExecute(params) }

    suspend operator fun invoke(params: P): Result<R> = execute(params)

    protected open suspend fun doExecute(params: P): Result<R> = runCatchingCancellable { run(params) }

    protected open suspend fun run(params: P): R =
        throw UnsupportedOperationException("${this::class.java.simpleName} overrides execute, not run")
}

/**
 * A unit of work run on [dispatcher] whose [execute] hands back the value itself (a failure is
 * thrown to the caller). A subclass overrides [execute], [doExecute] or [run].
 */
abstract class UseCase2<in P, out R>(private val dispatcher: CoroutineDispatcher) {

    open suspend fun execute(params: P): R = withContext(dispatcher) { doExecute(params) }

    suspend operator fun invoke(params: P): R = execute(params)

    protected open suspend fun doExecute(params: P): R = run(params)

    protected open suspend fun run(params: P): R =
        throw UnsupportedOperationException("${this::class.java.simpleName} overrides execute or doExecute, not run")
}
