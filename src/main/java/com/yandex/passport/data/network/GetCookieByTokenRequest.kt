/*
 * Builds the backend request that exchanges a master token for a list of cookies bound to a client
 * host. PrepareRequestFactory turns Params into an OkHttp Request, and the outer class hands that
 * factory, a Result deserializer, the tombstone manager and the request name to
 * AccountTokenTombstoneRequest. Params exposes its token through MasterTokenable so the base class
 * can read it without knowing this type.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.AccountTokenTombstoneRequest
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.MasterTokenable
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.ResponseTransformer
import kotlinx.serialization.Serializable
import okhttp3.Request

internal class GetCookieByTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: PrepareRequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi
) : AccountTokenTombstoneRequest<GetCookieByTokenRequest.Params, GetCookieByTokenRequest.Result, ResponseError.DefaultErrorResponse, GetCookieByTokenRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    ResponseTransformer.create(Result.serializer()),
    ApiCall.create(),
    masterTokenTombstoneManager,
    "GetCookieByTokenRequest"
) {

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: String,
        val host: String
    ) : MasterTokenable {
        /**
         * Returns the plain token string unchanged, so the nullable type from MasterTokenable is
         * never null here.
         */
        override val masterTokenValue: String?
            get() = masterToken
    }

    @Serializable
    data class Result(
        val status: String,
        val cookies: List<String>
    )

    class PrepareRequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestFunction<Params> {

        override suspend fun perform(params: Params): Request {
            // The base URL is picked from the environment and location id, so the same Params
            // always target the same host family.
            val apiInfo = requestCreator.createRequest(params.environment, params.locationId)
            return FormRequest(apiInfo.baseUrl).apply {
                addPathSegments("/1/bundle/auth/token/instantly/")
                addHeader("Ya-Client-Host", params.host)
                addHeader("Ya-Client-Cookie", "")
                // The master token is sent as "OAuth <token>", so a token "abc" becomes the header
                // value "OAuth abc".
                addHeader(
                    name = "Ya-Consumer-Authorization",
                    value = "OAuth ${params.masterToken}"
                )

                // Common backend query fields are added after the path and headers and just before
                // build, so they land on the finished form.
                commonBackendQuery.execute(this)
            }.build()
        }
    }

}
