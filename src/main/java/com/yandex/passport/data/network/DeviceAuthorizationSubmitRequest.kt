/*
 * Sends the submit step of device authorization, reusing the commit request's Params and Result
 * types. execute runs the base request, then hands its outcome to the reporter, tagged
 * DeviceAuthorizationSubmit, before returning it. The reporter is the same handler the base class
 * receives, so the outcome reaches it through both paths.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.DeviceCommand
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.TombstoneBackendRequest

/**
 * Submits the user code another device shows, authenticated by the master token: the step before
 * [DeviceAuthorizationCommitRequest], with the same parameters and answer.
 */
internal class DeviceAuthorizationSubmitRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    private val backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi,
) : TombstoneBackendRequest<DeviceAuthorizationCommitRequest.Params, DeviceAuthorizationCommitRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    DeviceAuthorizationCommitRequest.Result.serializer(),
    masterTokenTombstoneManager,
    "DeviceAuthorizationSubmitRequest",
) {

    /**
     * Whatever super.execute returns is passed to the reporter and then returned unchanged. also
     * keeps the return value the same as the base one.
     */
    override suspend fun execute(params: DeviceAuthorizationCommitRequest.Params) =
        super.execute(params).also { result ->
            backendReporter.execute(result, DeviceCommand.DeviceAuthorizationSubmit)
        }

    internal class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<DeviceAuthorizationCommitRequest.Params> {

        override suspend fun perform(params: DeviceAuthorizationCommitRequest.Params) =
            with(FormRequest(requestCreator.createRequest(params.environment, params.locationId).baseUrl)) {
                addPathSegments("/1/device/authorize/submit/")
                // The master token travels as an OAuth header. The user code, client id and
                // language go in the form body.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
                addFormField("code", params.userCode)
                addFormField("client_id", params.clientId)
                addFormField("language", params.language)
                // The common query parameters are added before build(), and build() is the value
                // of the with block, so it is what perform returns.
                commonBackendQuery.execute(this)
                build()
            }
    }
}
