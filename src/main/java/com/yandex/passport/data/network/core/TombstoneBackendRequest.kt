/*
 * Defines a request base like BackendRequest2, with the error body fixed to DefaultErrorResponse
 * and the result type equal to the response type. It extends AccountTokenTombstoneRequest instead
 * of BackendRequest. It also hands that parent a DeviceAuthApi as masterTokenTombstoneManager,
 * along with a source string.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.OkHttpRequestUseCase2
import com.yandex.passport.common.network.ResponseError
import kotlinx.serialization.KSerializer

/**
 * All arguments, including masterTokenTombstoneManager and source, reach
 * AccountTokenTombstoneRequest unchanged. Only the generic parameters are fixed here.
 */
public abstract class TombstoneBackendRequest<P, T>(
    coroutineDispatchers: CoroutineDispatchers,
    backendReporter: NetworkRequestHandler,
    okHttpRequestUseCase: OkHttpRequestUseCase2,
    responseTransformer: ResponseTransformer<T, ResponseError.DefaultErrorResponse>,
    resultTransformer: ApiCall<P, T, ResponseError.DefaultErrorResponse, T> = ApiCall.create(),
    masterTokenTombstoneManager: DeviceAuthApi,
    source: String
) : AccountTokenTombstoneRequest<P, T, ResponseError.DefaultErrorResponse, T>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseTransformer = responseTransformer,
    resultTransformer = resultTransformer,
    masterTokenTombstoneManager = masterTokenTombstoneManager,
    source = source
) {
    /**
     * Builds the response transformer from a serializer, with DefaultErrorResponse as the error
     * type, and forwards the tombstone manager and source as given. The result transformer is left
     * to the primary constructor's ApiCall.create() default.
     */
    public constructor(
        coroutineDispatchers: CoroutineDispatchers,
        backendReporter: NetworkRequestHandler,
        okHttpRequestUseCase: OkHttpRequestUseCase2,
        responseSerializer: KSerializer<T>,
        masterTokenTombstoneManager: DeviceAuthApi,
        source: String
    ) : this(
        coroutineDispatchers = coroutineDispatchers,
        backendReporter = backendReporter,
        okHttpRequestUseCase = okHttpRequestUseCase,
        responseTransformer = ResponseTransformer.Factory.createWithErrorSerializer(
            responseSerializer = responseSerializer,
            errorDataSerializer = ResponseError.DefaultErrorResponse.serializer()
        ),
        masterTokenTombstoneManager = masterTokenTombstoneManager,
        source = source
    )
}
