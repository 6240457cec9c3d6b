/*
 * Defines a backend request base whose error body is always DefaultErrorResponse and whose final
 * result has the same type as the parsed response. Everything is passed straight to
 * BackendRequest. The error type parameter and the result type parameter are fixed to these
 * choices. The default ApiCall.create() is used as the result transformer unless one is given.
 */
package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.OkHttpRequestUseCase2
import com.yandex.passport.common.network.ResponseError
import kotlinx.serialization.KSerializer

/**
 * A backend call whose error body is DefaultErrorResponse and whose result is the response itself.
 */
public abstract class BackendRequest2<P, T>(
    coroutineDispatchers: CoroutineDispatchers,
    backendReporter: NetworkRequestHandler,
    okHttpRequestUseCase: OkHttpRequestUseCase2,
    responseTransformer: ResponseTransformer<T, ResponseError.DefaultErrorResponse>,
    resultTransformer: ApiCall<P, T, ResponseError.DefaultErrorResponse, T> = ApiCall.create(),
) : BackendRequest<P, T, ResponseError.DefaultErrorResponse, T>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseTransformer = responseTransformer,
    resultTransformer = resultTransformer
) {
    /**
     * Convenience constructor for subclasses that only have a response serializer. It builds a
     * SerializedResponseTransformer that decodes errors as DefaultErrorResponse, which gives the
     * same result as ResponseTransformer.create(responseSerializer). Because resultTransformer is
     * not passed, the primary constructor's ApiCall.create() default applies.
     */
    public constructor(
        coroutineDispatchers: CoroutineDispatchers,
        backendReporter: NetworkRequestHandler,
        okHttpRequestUseCase: OkHttpRequestUseCase2,
        responseSerializer: KSerializer<T>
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
