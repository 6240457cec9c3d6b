package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.Network2
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.StatusResult
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction

/**
 * Has no custom transformers: the response is decoded straight through StatusResult.serializer().
 */
internal class UnsubscribePushRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    requestFactory: UnsubscribePushRequestFactory
) : BackendRequest2<Params, StatusResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    StatusResult.serializer()
) {

    override val requestFactory: UnsubscribePushRequestFactory = requestFactory

    data class Params(
        val environment: Environment,
        val uidString: String,
        val pushPlatform: String?,
        val locationId: Long?
    )

    internal class UnsubscribePushRequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestFunction<Params, BackendRequest> {
        override suspend fun perform(params: Params): BackendRequest {
            return buildUnsubscribeRequest(params)
        }

        suspend fun buildUnsubscribeRequest(params: Params): BackendRequest {
            // locationId may be null here and is passed on unchanged.
            val apiConfiguration = requestCreator.createRequest(params.environment, params.locationId)
            return Network2.form(apiConfiguration.baseUrl) {
                pathSegment("/1/bundle/push/unsubscribe/")
                // push_platform goes in the URL query while uid goes in the form body.
                // pushPlatform may be null.
                query("push_platform", params.pushPlatform)
                form("uid", params.uidString)
                // Runs last, so the shared backend parameters are added after uid.
                commonBackendQuery.execute(this)
            }
        }
    }
}
