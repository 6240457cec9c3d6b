/*
 * Requester taking no argument: buildResult passes null to performRequest and returns whatever
 * ValueType it yields as the built result.
 */
package com.yandex.passport.internal.methods.requester

import com.yandex.passport.internal.methods.ApiMethod

internal class ThrowingRequester<ValueType : ApiMethod>(
    dispatcher: MethodRequestDispatcher
) : AbstractRequester<Nothing?>(dispatcher) {

    public abstract class Argument

    override suspend fun buildResult(argument: Nothing?): ValueType = performRequest(null)

    public suspend fun performRequest(argument: Argument?): ValueType = throw NullPointerException()
}
