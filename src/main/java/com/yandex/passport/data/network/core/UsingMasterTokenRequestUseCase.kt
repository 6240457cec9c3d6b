package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.exception.InvalidTokenException
import kotlinx.coroutines.withContext

/**
 * Runs a request made with a master token under the tombstone: a use of a token already marked
 * dead is reported, and a token the backend rejects is marked dead.
 */
class UsingMasterTokenRequestUseCase(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val masterTokenTombstoneManager: DeviceAuthApi,
) {

    /**
     * [params] of the request (their master token is read from them), the [name] it is reported
     * under, and the [action] that performs it.
     */
    class NamedRequest<P, R>(
        val params: P,
        val name: String,
        val action: suspend () -> Result<R>,
    )

    suspend fun <P, R> execute(request: NamedRequest<P, R>): Result<R> = withContext(coroutineDispatchers.io) {
        val masterToken = when (val params = request.params) {
            is MasterTokenable -> params.masterTokenValue
            is DeviceCodeSource -> params.deviceCode
            else -> null
        }
        masterTokenTombstoneManager.submitDeviceAuthorization(masterToken, request.name)
        request.action().onFailure {
            if (it is InvalidTokenException) {
                masterTokenTombstoneManager.commitDeviceAuthorization(masterToken, request.name)
            }
        }
    }
}
