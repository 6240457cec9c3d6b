package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.MasterTokenable
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.TombstoneBackendRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Opens a web session track for the account's master token: the web pages at [Params.returnUrl]
 * open signed in through the track, on the host the backend names (or the environment's own).
 */
internal class AuthorizeByXTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi,
) : TombstoneBackendRequest<AuthorizeByXTokenRequest.Params, AuthorizeByXTokenRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
    masterTokenTombstoneManager,
    "AuthorizeByXTokenRequest",
) {

    data class Params(
        val environment: Environment,
        val uid: Long,
        val masterToken: MasterToken,
        val returnUrl: String,
        val yandexUid: String?,
    ) : MasterTokenable {
        override val masterTokenValue: String? get() = masterToken.value
    }

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request {
            val apiConfig = requestCreator.createRequest(params.environment, 0L)
            return FormRequest(apiConfig.baseUrl).apply {
                addPathSegments("/1/bundle/auth/x_token/")
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.value}")
                addFormField("type", "x-token")
                addFormField("retpath", params.returnUrl)
                params.yandexUid?.let { addFormField("yandexuid", it) }
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    @Serializable
    data class Result(
        @SerialName("track_id")
        val trackId: String,
        @SerialName("passport_host")
        val baseUrl: String? = null,
    )
}
