/*
 * Stores the push-provider platforms from the method in IPCPropertiesHolder. Any exception thrown
 * by the update comes back as a failed Result instead of propagating.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.provider.communication.IPCPropertiesHolder

internal class IpcPropertiesPerformer(private val ipcPropertiesHolder: IPCPropertiesHolder) : MethodPerformer {
    override fun perform(method: ApiMethod): Result<Any?> = updateIpcProperties(method as ApiMethod.ProvidePushProviderSupportedPlatformsMethod)

    fun updateIpcProperties(method: ApiMethod.ProvidePushProviderSupportedPlatformsMethod): Result<Unit> = runCatching {
        ipcPropertiesHolder.update(method.platforms)
    }
}
