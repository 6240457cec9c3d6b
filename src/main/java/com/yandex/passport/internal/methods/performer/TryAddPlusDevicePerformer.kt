package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runSuspendResult
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ErrorMapper
import com.yandex.passport.internal.usecase.TryAddPlusDeviceUseCase

/**
 * Asks the backend whether the account's Plus device limit is reached for the method's service
 * and brand; a failure reaches the caller as the public exception the mapper picks.
 */
internal class TryAddPlusDevicePerformer(
    private val tryAddPlusDeviceUseCase: TryAddPlusDeviceUseCase,
    private val performerErrorMapper: ErrorMapper,
) : MethodPerformer {

    override fun perform(method: ApiMethod): Result<Boolean> = performTryAddPlusDevice(method as ApiMethod.TryAddPlusDeviceMethod)

    fun performTryAddPlusDevice(method: ApiMethod.TryAddPlusDeviceMethod): Result<Boolean> = runSuspendResult {
        tryAddPlusDeviceUseCase.execute(
            TryAddPlusDeviceUseCase.TryAddPlusDeviceParams(
                uid = method.uid,
                service = method.service,
                brand = method.brand,
                mode = "method",
            )
        ).recoverCatching { throw performerErrorMapper.map(it) }
    }
}
