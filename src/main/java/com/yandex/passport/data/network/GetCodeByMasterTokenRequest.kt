/*
 * Asks the backend for a code in exchange for a master token, and decodes the reply into Response.
 * RequestExecutor turns Params into an OkHttp Request. The executor, the Response serializer and
 * the DeviceAuthApi are handed to TombstoneBackendRequest, together with a fixed source label.
 * Params also acts as a DeviceCodeSource by exposing the master token's value.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.DeviceCodeSource
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.TombstoneBackendRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

internal open class GetCodeByMasterTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestExecutor,
    masterTokenTombstoneManager: DeviceAuthApi,
) : TombstoneBackendRequest<GetCodeByMasterTokenRequest.Params, GetCodeByMasterTokenRequest.Response>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseSerializer = Response.serializer(),
    masterTokenTombstoneManager = masterTokenTombstoneManager,
    source = "GetCodeByMasterTokenRequest",
) {

    class RequestExecutor(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        /**
         * Gets the base URL from the factory using both the environment and the location id. It
         * then adds the path, the auth header and the optional client fields, and applies the
         * common query before building.
         */
        override suspend fun perform(params: Params): Request {
            val passportConfig = requestCreator.createRequest(params.environment, params.locationId)
            val request = FormRequest(passportConfig.baseUrl, null)
            request.addPathSegments("/1/bundle/auth/oauth/code_for_am/")
            // The header value comes from valueOrDash, not from the nullable value property that
            // deviceCode returns.
            request.addHeader("Authorization", "OAuth ${params.masterToken.valueOrDash}")
            // The client_id and client_secret fields are each added only when non-null. If both
            // are null, the request carries only the path, the header and whatever the common
            // query adds.
            params.clientId?.let { clientId -> request.addFormField("client_id", clientId) }
            params.clientSecret?.let { clientSecret -> request.addFormField("client_secret", clientSecret) }
            // This must run on the mutable FormRequest before build(), so anything it sets ends up
            // in the returned Request.
            commonBackendQuery.execute(request)
            return request.build()
        }
    }

    /**
     * All three properties are non-null and have no defaults. So kotlinx decoding fails if status,
     * code or expires_in is missing from the JSON.
     */
    @Serializable
    data class Response(
        val status: String,
        val code: String,
        @SerialName("expires_in")
        val expiresIn: Int,
    )

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val clientId: String?,
        val clientSecret: String?,
    ) : DeviceCodeSource {
        /**
         * This is nullable because MasterToken.value is read directly here, without the dash
         * fallback used in the header.
         */
        override val deviceCode: String?
            get() = masterToken.value
    }
}
