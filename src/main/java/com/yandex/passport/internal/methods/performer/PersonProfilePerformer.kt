/*
 * Fetches a person profile for the method's uid through the helper while blocking the calling
 * thread. Any failure goes through the error mapper, so callers only ever see a Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.SimplePassportException
import com.yandex.passport.internal.helper.AuthUrlHelper
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.common.util.runBlockingCatching

internal class PersonProfilePerformer(
    private val personProfileHelper: AuthUrlHelper,
    private val performerErrorMapper: ErrorMapper,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any = performUpdatePersonProfile(method as ApiMethod.GetPersonProfileMethod)

    fun performUpdatePersonProfile(method: ApiMethod.GetPersonProfileMethod) =
        runBlockingCatching {
            personProfileHelper.fetchPersonProfile(
                method.uid,
                method.needDisplayNameVariants,
                false)
        }.recoverCatching {
            // The mapped error is returned as a failed result, not thrown to the caller
            throw performerErrorMapper.map(it, failedResponseException = SimplePassportException(it.message ?: ""))
        }
}
