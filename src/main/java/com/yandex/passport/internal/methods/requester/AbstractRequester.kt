/*
 * Subclasses turn call arguments into an ApiMethod in buildResult; execute then passes that method
 * to the dispatcher and returns its Result.
 */
package com.yandex.passport.internal.methods.requester

import com.yandex.passport.internal.methods.ApiMethod

internal abstract class AbstractRequester<T>(private val dispatcher: MethodRequestDispatcher) {
    suspend fun execute(callArguments: T): Result<Any?> {
        val result = buildResult(callArguments)
        return dispatcher.dispatch(result)
    }

    abstract suspend fun buildResult(callArguments: T): ApiMethod
}
