package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.OkHttpRequestUseCase2
import com.yandex.passport.common.network.ResponseError
import kotlinx.serialization.KSerializer

/**
 * The result type is fixed to Any?, so the concrete response type comes only from the serializer
 * at runtime, and callers must cast.
 */
public abstract class BackendRequest2(
    coroutineDispatchers: CoroutineDispatchers,
    backendReporter: NetworkRequestHandler,
    okHttpRequestUseCase: OkHttpRequestUseCase2,
    responseTransformer: ResponseTransformer,
    resultTransformer: ApiCall = ApiCall.create(),
) : BackendRequest<Any?>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseTransformer = responseTransformer,
    resultTransformer = resultTransformer
) {
    /**
     * Convenience constructor that builds the transformer with DefaultErrorResponse for error
     * bodies. resultTransformer keeps its ApiCall.create() default.
     */
    public constructor(
        coroutineDispatchers: CoroutineDispatchers,
        backendReporter: NetworkRequestHandler,
        okHttpRequestUseCase: OkHttpRequestUseCase2,
        responseSerializer: KSerializer<*>
    ) : this(
        coroutineDispatchers = coroutineDispatchers,
        backendReporter = backendReporter,
        okHttpRequestUseCase = okHttpRequestUseCase,
        responseTransformer = ResponseTransformer.Factory.createWithErrorSerializer(
            responseSerializer = responseSerializer,
            errorDataSerializer = ResponseError.DefaultErrorResponse.serializer()
        )
    )
}
