/*
 * Reports the auto-login credential manager experiment flag as a successful Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.flags.AnnouncingFlag
import com.yandex.passport.internal.flags.ExperimentFlagResolver
import com.yandex.passport.internal.methods.ApiMethod

internal class FlagCredentialManagerForAutoLoginPerformer(
    private val flagRepository: ExperimentFlagResolver
) : MethodPerformer {
    override fun perform(method: ApiMethod): Any =
        performFlag(method as ApiMethod.GetFlagCredentialManagerForAutoLoginMethod)

    fun performFlag(method: ApiMethod.GetFlagCredentialManagerForAutoLoginMethod): Any {
        val value: Boolean = flagRepository.getValue(AnnouncingFlag.FLAG_CREDENTIAL_MANAGER_FOR_AUTO_LOGIN)
        // The value is always wrapped as success, so only an exception from the resolver can make
        // this call fail.
        return Result.success(value)
    }
}
