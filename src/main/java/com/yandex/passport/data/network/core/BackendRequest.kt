package com.yandex.passport.data.network.core

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.OkHttpRequestUseCase2
import com.yandex.passport.common.domain.UseCase
import com.yandex.passport.common.network.ResponseError

/**
 * A backend call: the request factory builds the HTTP request, the OkHttp use case sends it, the
 * response transformer decodes the answer into an ApiResult (which the reporter sees) and the
 * result transformer turns it into the result or throws the backend's error.
 */
abstract class BackendRequest<P, T, E : ResponseError, R>(
    coroutineDispatchers: CoroutineDispatchers,
    private val backendReporter: NetworkRequestHandler,
    private val okHttpRequestUseCase: OkHttpRequestUseCase2,
    private val responseTransformer: ResponseTransformer<T, E>,
    private val resultTransformer: ApiCall<P, T, E, R>,
) : UseCase<P, R>(coroutineDispatchers.io) {

    protected abstract val requestFactory: RequestFunction<P>

    override suspend fun run(params: P): R {
        val request = requestFactory.perform(params)
        val response = okHttpRequestUseCase.execute(request).getOrThrow()
        val apiResult = responseTransformer.transform(response)
        backendReporter.setCallback(apiResult)
        return resultTransformer.invoke(params, apiResult)
    }
}
