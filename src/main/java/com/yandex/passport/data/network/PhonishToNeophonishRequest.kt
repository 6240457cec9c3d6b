/*
 * Commits a track to turn a phonish account into a neophonish one, sending the track id with the
 * chosen first and last name. TombstoneBackendRequest runs the call with the given dispatchers,
 * retrying use case and request handler, and also receives masterTokenTombstoneManager and the
 * "PhonishToNeophonishRequest" source label. The reply is decoded as a StatusResult. Params keeps
 * the master token as a plain String, used both in the consumer authorization header and as the
 * deviceCode.
 */
package com.yandex.passport.data.network

import okhttp3.Request
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.models.StatusResult
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.DeviceCodeSource
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.TombstoneBackendRequest

class PhonishToNeophonishRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    requestFactory: RequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi,
) : TombstoneBackendRequest<PhonishToNeophonishRequest.Params, StatusResult>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseSerializer = StatusResult.serializer(),
    masterTokenTombstoneManager = masterTokenTombstoneManager,
    source = "PhonishToNeophonishRequest",
) {

    /**
     * Hands the constructor's factory to the base class, which calls perform to get the outgoing
     * Request.
     */
    override val requestFactory: RequestFactory = requestFactory

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request {
            // Only the environment comes from Params here; the location id is always passed as 0L.
            val apiConfig = requestCreator.createRequest(params.environment, 0L)

            return FormRequest(apiConfig.baseUrl)
                .apply {
                    addPathSegments("/1/bundle/complete/commit_phonish_to_neophonish/")
                    // The token string is interpolated as given, so Params.masterToken must
                    // already hold the raw token value.
                    addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
                    // All three form fields are non-null Strings and are always sent, even when
                    // empty.
                    addFormField("track_id", params.trackId)
                    addFormField("firstname", params.firstName)
                    addFormField("lastname", params.lastName)
                    // Applied after the endpoint-specific fields, on the same form builder.
                    commonBackendQuery.execute(this)
                }
                .build()
        }
    }

    data class Params(
        val environment: Environment2,
        val masterToken: String,
        val trackId: String,
        val firstName: String,
        val lastName: String,
    ) : DeviceCodeSource {

        /**
         * Returns the same token string that goes into the header, satisfying DeviceCodeSource.
         */
        override val deviceCode: String?
            get() = masterToken
    }
}
