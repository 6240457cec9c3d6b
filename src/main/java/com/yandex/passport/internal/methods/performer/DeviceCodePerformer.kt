/*
 * Fetches a device code through the auth helper for the method's environment, device name and
 * client-bound flag. The outcome comes back as a Result, and any failure is replaced by the error
 * mapper's exception.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.SimplePassportException
import com.yandex.passport.common.util.runSuspendResult
import com.yandex.passport.internal.helper.TrackAuthHelper
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper

internal class DeviceCodePerformer(
    private val deviceAuthorizationHelper: TrackAuthHelper,
    private val performerErrorMapper: ErrorMapper
) : MethodPerformer {
    override fun perform(method: ApiMethod): Any = performDeviceCode(method as ApiMethod.GetDeviceCodeMethod)

    fun performDeviceCode(method: ApiMethod.GetDeviceCodeMethod): Any {
        val result = runSuspendResult {
            deviceAuthorizationHelper.fetchDeviceCode(
                method.environment,
                method.deviceName,
                method.isClientBound
            ).recoverCatching {
                // The fallback exception carries the failure's localized message, or an empty
                // message when that is null.
                throw performerErrorMapper.map(
                    it,
                    failedResponseException = SimplePassportException(it.localizedMessage.orEmpty())
                )
            }
        }
        // The Result is returned as is, so a mapped failure reaches the caller as a failed Result
        // rather than being thrown.
        return result
    }
}
