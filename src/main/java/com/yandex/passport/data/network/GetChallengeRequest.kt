/*
 * Builds a backend call that sends app, device and account details as JSON to the
 * "/external-score" path and reads the reply as a Result with an action, tags, reason and scores.
 * Params is both the request body and the carrier of the environment and location id that pick the
 * base URL and JSON settings. ChallengeRequestHandler turns Params into an OkHttp Request, and
 * Result.serializer() is handed to BackendRequest2 for the reply.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.JsonRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.serialization.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import java.util.UUID
import okhttp3.Request

class GetChallengeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: ChallengeRequestHandler
) :
    BackendRequest2<GetChallengeRequest.Params, GetChallengeRequest.Result>(
        coroutineDispatchers,
        backendReporter,
        okHttpRequestUseCase,
        Result.serializer()
    ) {

    class ChallengeRequestHandler(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestFunction<Params> {
        /**
         * Delegates to requestChallenge, so both entry points yield the same request.
         */
        override suspend fun perform(params: Params): Request {
            return requestChallenge(params)
        }

        suspend fun requestChallenge(params: Params): Request {
            // The environment and location id choose the config, whose baseUrl and json are both
            // used below.
            val requestConfig = requestCreator.createRequest(params.environment, params.locationId)
            // The request body is the params encoded with the config's JSON instance.
            val request = JsonRequest(requestConfig.baseUrl) {
                requestConfig.json.encodeToString(params)
            }
            request.addPathSegments("/external-score")

            // This runs on the request before build, so anything it adds ends up in the built
            // request.
            commonBackendQuery.execute(request)
            return request.build()
        }
    }

    @Serializable
    data class Params(
        @Transient val environment: Environment2 = Environment2.fromId(1),
        @Transient val locationId: Long = 0,
        @SerialName("os") val os: String = "android",
        @SerialName("os_version") val osVersion: String,
        @SerialName("appID") val appId: String,
        @SerialName("app_version") val appVersion: String,
        @SerialName("am_version") val passportVersion: String,
        @SerialName("uid") val uid: String,
        @SerialName("retpath") val returnUrl: CommonUrl,
        @SerialName("token") val clientTokenString: String,
        @SerialName("extid")
        @Serializable(UuidSerializer::class)
        val extUuid: UUID = UUID.randomUUID(),
    )

    /**
     * No field has a default, so a reply missing any of these keys fails to decode.
     */
    @Serializable
    data class Result(
        @SerialName("action") val action: String,
        @SerialName("tags") val tags: List<Tag>,
        @SerialName("reason") val reason: String,
        @SerialName("risk_score") val riskScore: Int,
        @SerialName("rule_score") val ruleScore: Int,
        @SerialName("status") val status: String,
        @SerialName("tx_id") val txId: String
    )

    /**
     * Each tag carries only a URL, decoded as a CommonUrl.
     */
    @Serializable
    data class Tag(
        @SerialName("url") val url: CommonUrl,
    )
}
