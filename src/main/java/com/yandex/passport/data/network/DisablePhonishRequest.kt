/*
 * Sends a request that disables one phonish account by uid, authenticated with that account's
 * master token, and decodes the answer as a StatusResult. RequestFactory builds the form request.
 * The base class runs it through the retrying use case with the given dispatchers and the
 * DeviceAuthApi, under the source name "DisablePhonishRequest".
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.models.StatusResult
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.MasterTokenable
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.TombstoneBackendRequest
import okhttp3.Request

/** Disables a phonish account at the backend, made with the account's own master token. */
class DisablePhonishRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi,
) : TombstoneBackendRequest<DisablePhonishRequest.Params, StatusResult>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseSerializer = StatusResult.serializer(),
    masterTokenTombstoneManager = masterTokenTombstoneManager,
    source = "DisablePhonishRequest",
) {

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request =
            FormRequest(requestCreator.createRequest(params.environment, 0L).baseUrl)
                .apply {
                    addPathSegments("/1/bundle/phonish/disable/")
                    // The token goes in the header and the uid in the form, so the backend gets
                    // both the credential and the account it acts on.
                    addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
                    addFormField("uid", params.uid.toString())
                    commonBackendQuery.execute(this)
                }
                .build()
    }

    data class Params(
        val environment: Environment,
        val uid: Long,
        val masterToken: String,
    ) : MasterTokenable {
        /**
         * The interface allows null here, but this override narrows the type to String, so the
         * token is never null.
         */
        override val masterTokenValue: String get() = masterToken
    }
}
