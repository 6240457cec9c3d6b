/*
 * Commits a device authorization on the backend by sending the user code, client id and language,
 * with the master token as the OAuth credential. RequestFactory turns Params into the HTTP
 * request, and Result is the shape the reply is decoded into. Both reach the shared base class
 * through the constructor and the overridden requestFactory. The execute override adds a report
 * step after each call.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.DeviceCodeSource
import com.yandex.passport.data.network.core.DeviceCommand
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.TombstoneBackendRequest
import kotlinx.serialization.Serializable

/**
 * The reporter is kept as a private field as well as passed to the base class, because the execute
 * override needs it.
 */
internal class DeviceAuthorizationCommitRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    private val backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi,
) : TombstoneBackendRequest<DeviceAuthorizationCommitRequest.Params, DeviceAuthorizationCommitRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
    masterTokenTombstoneManager,
    "DeviceAuthorizationCommitRequest",
) {

    // Every outcome, success or failure, is passed on to the backend reporter.
    override suspend fun execute(params: Params) =
        super.execute(params).also { result ->
            backendReporter.execute(result, DeviceCommand.DeviceAuthorizationCommit)
        }

    /**
     * locationId and environment together select the base URL; the other fields go into the
     * request.
     */
    data class Params(
        val environment: Environment2,
        val locationId: Long,
        val masterToken: String,
        val userCode: String,
        val clientId: String,
        val language: String,
    ) : DeviceCodeSource {
        /**
         * The plain master token string serves as the device code, so this is non-null whenever
         * Params exists.
         */
        override val deviceCode: String?
            get() = masterToken
    }

    internal class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {

        /**
         * Creates a form request on the base URL for the environment and location, adds the
         * fields, then builds it.
         */
        override suspend fun perform(params: Params) =
            with(FormRequest(requestCreator.createRequest(params.environment, params.locationId).baseUrl)) {
                addPathSegments("/1/device/authorize/commit/")
                // The raw token follows the "OAuth " prefix, so a token "abc" gives the value
                // "OAuth abc".
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
                addFormField("code", params.userCode)
                addFormField("client_id", params.clientId)
                addFormField("language", params.language)
                // Runs on the same builder before build(), so anything it adds is part of the
                // finished request.
                commonBackendQuery.execute(this)
                build()
            }
    }

    /**
     * Only status is read from the reply.
     */
    @Serializable
    data class Result(
        val status: String,
    )
}
