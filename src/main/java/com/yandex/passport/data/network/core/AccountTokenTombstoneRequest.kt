package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.OkHttpRequestUseCase2
import com.yandex.passport.common.exception.InvalidTokenException
import com.yandex.passport.common.network.ResponseError

/**
 * A backend call made with a master token. A use of a token already marked dead is reported; a
 * token the backend rejects (InvalidTokenException) is marked dead, [source] naming the request.
 */
abstract class AccountTokenTombstoneRequest<P, T, E : ResponseError, R>(
    coroutineDispatchers: CoroutineDispatchers,
    backendReporter: NetworkRequestHandler,
    okHttpRequestUseCase: OkHttpRequestUseCase2,
    responseTransformer: ResponseTransformer<T, E>,
    resultTransformer: ApiCall<P, T, E, R>,
    private val masterTokenTombstoneManager: DeviceAuthApi,
    private val source: String,
) : BackendRequest<P, T, E, R>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
) {

    override suspend fun execute(params: P): Result<R> {
        val masterToken = masterTokenOf(params)
        masterTokenTombstoneManager.submitDeviceAuthorization(masterToken, source)
        return super.execute(params).onFailure {
            if (it is InvalidTokenException) {
                masterTokenTombstoneManager.commitDeviceAuthorization(masterToken, source)
            }
        }
    }

    private fun masterTokenOf(params: P): String? = when (params) {
        is MasterTokenable -> params.masterTokenValue
        is DeviceCodeSource -> params.deviceCode
        else -> null
    }
}
