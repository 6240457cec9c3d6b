/*
 * Requester around an already-built ApiMethod; buildResult returns that stored method and ignores
 * its Unit argument.
 */
package com.yandex.passport.internal.methods.requester

import com.yandex.passport.internal.methods.ApiMethod

internal class MethodRequester(
    dispatcher: MethodRequestDispatcher,
    private val method: ApiMethod
) : AbstractRequester<Unit>(dispatcher) {

    override suspend fun buildResult(argument: Unit): ApiMethod {
        return method
    }
}
