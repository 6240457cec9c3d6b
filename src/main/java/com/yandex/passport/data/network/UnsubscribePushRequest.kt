/*
 * Builds the form request that unsubscribes a uid from push messages: it targets
 * "/1/bundle/push/unsubscribe/", sends the push platform as a query parameter and the uid as a
 * form field. BackendRequest2 is given StatusResult.serializer(), so the reply is decoded as a
 * StatusResult. There is no custom response or result transformer here.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.StatusResult
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import okhttp3.Request

internal class UnsubscribePushRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    requestFactory: UnsubscribePushRequestFactory
) : BackendRequest2<UnsubscribePushRequest.Params, StatusResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    StatusResult.serializer()
) {

    /**
     * The property is declared with the concrete factory type, so buildUnsubscribeRequest can be
     * reached through it.
     */
    override val requestFactory: UnsubscribePushRequestFactory = requestFactory

    /**
     * uidString is sent as text exactly as given. pushPlatform and locationId may be null and are
     * passed on as they are.
     */
    data class Params(
        val environment: Environment,
        val uidString: String,
        val pushPlatform: String?,
        val locationId: Long?
    )

    internal class UnsubscribePushRequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestFunction<Params> {
        /**
         * Only delegates, so perform and buildUnsubscribeRequest build the same request.
         */
        override suspend fun perform(params: Params): Request {
            return buildUnsubscribeRequest(params)
        }

        suspend fun buildUnsubscribeRequest(params: Params): Request {
            // locationId is nullable here, unlike the token request, and is forwarded to
            // createRequest unchanged.
            val apiConfiguration = requestCreator.createRequest(params.environment, params.locationId)
            return FormRequest(apiConfiguration.baseUrl).apply {
                addPathSegments("/1/bundle/push/unsubscribe/")
                // The platform goes in the URL query while uid goes in the form body. The nullable
                // value is handed to addQueryParameter without a check.
                addQueryParameter("push_platform", params.pushPlatform)
                addFormField("uid", params.uidString)
                // Applied after the path, query and uid are set and just before build(), so its
                // additions join this request.
                commonBackendQuery.execute(this)
            }.build()
        }
    }
}
