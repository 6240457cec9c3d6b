/*
 * Builds the push subscription request and passes TombstoneBackendRequest the StatusResult
 * serializer, the tombstone manager and the name "PushSubscribeRequest". Params carries the master
 * token and also serves as a DeviceCodeSource, giving the token's value as deviceCode.
 * RequestFactory puts the token into the authorization header, the platform into the query string
 * and the push token into the form body.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.StatusResult
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.DeviceCodeSource
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.TombstoneBackendRequest
import okhttp3.Request

/**
 * Subscribes the account of the master token to pushes sent through [Params.pushPlatform] with
 * [Params.pushToken]; the counterpart of [UnsubscribePushRequest].
 */
internal class PushSubscribeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi,
) : TombstoneBackendRequest<PushSubscribeRequest.Params, StatusResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    StatusResult.serializer(),
    masterTokenTombstoneManager,
    "PushSubscribeRequest",
) {

    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val pushPlatform: String,
        val pushToken: String,
    ) : DeviceCodeSource {
        /**
         * Gives masterToken.value as it stands, which is the same token the request header reads
         * through valueOrThrow.
         */
        override val deviceCode get() = masterToken.value
    }

    internal class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        /**
         * The base URL is requested with a null location, not the 0L some other requests pass.
         * push_platform goes into the query string, while push_token goes into the form body.
         */
        override suspend fun perform(params: Params): Request =
            FormRequest(requestCreator.createRequest(params.environment, null).baseUrl).apply {
                addPathSegments("/1/bundle/push/subscribe/")
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.valueOrThrow}")
                addQueryParameter("push_platform", params.pushPlatform)
                addFormField("push_token", params.pushToken)
                // Runs inside apply, before build(), so the common query parameters are part of
                // the built request.
                commonBackendQuery.execute(this)
            }.build()
    }
}
