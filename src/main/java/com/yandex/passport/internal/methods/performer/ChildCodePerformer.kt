/*
 * Fetches a child account's code for a parent by passing the call's child uid, parent uid and
 * credentials provider to GetChildCodeByUidUseCase, and returns the outcome as a Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.SimplePassportException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.usecase.GetChildCodeByUidUseCase

internal class ChildCodePerformer(
    private val getChildCodeByUidParentUseCase: GetChildCodeByUidUseCase,
    private val performerErrorMapper: ErrorMapper
) : MethodPerformer {

    override fun perform(method: ApiMethod): Any {
        return fetchChildCode(method as ApiMethod.GetChildCodeByUidParentMethod)
    }

    fun fetchChildCode(method: ApiMethod.GetChildCodeByUidParentMethod): Result<Any> {
        return CoroutineUtils.runBlockingResult {
            getChildCodeByUidParentUseCase.execute(
                GetChildCodeByUidUseCase.Params(
                    childUid = method.childUid,
                    parentUid = method.parentUid,
                    credentialsProvider = method.credentialProvider
                )
            )
        }.recoverCatching {
            // Every failure goes through the error mapper, together with a SimplePassportException
            // built from the throwable's localized message, or an empty message when it has none,
            // for the mapper to use as the failed-response exception.
            throw performerErrorMapper.map(throwable = it, failedResponseException = SimplePassportException(it.localizedMessage ?: ""))
        }
    }
}
