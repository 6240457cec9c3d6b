/*
 * Registers a timestamp for the method's uid through AuthUrlHelper. Any failure is rethrown as the
 * exception ErrorMapper produces for it.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.SimplePassportException
import com.yandex.passport.common.util.runSuspend
import com.yandex.passport.internal.helper.AuthUrlHelper
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper

internal class PersonProfilePerformer2(
    private val personProfileHelper: AuthUrlHelper,
    private val performerErrorMapper: ErrorMapper,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Result<Any?> = updatePersonProfile(method as ApiMethod.PerformSyncMethod)

    fun updatePersonProfile(method: ApiMethod.PerformSyncMethod): Result<Unit> = runSuspend {
        personProfileHelper.registerTimestamp(method.uid)
    }.recoverCatching {
        // The SimplePassportException falls back to an empty message when the cause has none.
        // Throwing inside recoverCatching keeps the Result failed, now holding the mapped
        // exception.
        throw performerErrorMapper.map(
            throwable = it,
            failedResponseException = SimplePassportException(it.message ?: ""),
        )
    }

}
