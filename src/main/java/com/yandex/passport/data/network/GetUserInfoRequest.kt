package com.yandex.passport.data.network

import androidx.annotation.VisibleForTesting
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import okhttp3.Response

internal class GetUserInfoRequest(
    coroutineDispatchers: CoroutineDispatchers, backendReporter: NetworkRequestHandler,
    okHttpUseCase: RetryingRequestUseCase, requestFactory: RequestFactory,
) :
    BackendRequest2<GetUserInfoRequest.Params, UserInfoResponse?>(
        coroutineDispatchers, backendReporter, okHttpUseCase,
        UserInfoResponse.serializer()
    ) {

    override val requestFactory: RequestFactory = requestFactory

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): HttpRequest {
            // && binds tighter than ||, so this reads (clientId and clientSecret) or uid or
            // masterToken. A client id alone, or a secret alone, does not count. The authorization
            // header is not considered here.
            val clientToken =
                params.clientId != null && params.clientSecret != null || params.uid != null || params.masterToken != null
            return if (clientToken) {
                createStandardRequest(params)
            } else {
                // Taken only when no client pair, uid or master token is set. Authentication then
                // rests on the device code alone.
                createAnonymousRequest(params)
            }
        }

        @VisibleForTesting
        suspend fun createStandardRequest(params: Params): HttpRequest {
            val apiConfig = requestCreator.createRequest(params.environment, params.clientId)

            return NetworkRequest { baseUrl = apiConfig.baseUrl }
                .apply {
                    networkRequest.addPathSegments("/1/bundle/account/short_info/")
                    // If-None-Match is the standard HTTP conditional header. It is sent only when
                    // a previous eTag is supplied.
                    params.eTag?.let {
                        networkRequest.addHeader2("If-None-Match", it)
                    }
                    params.authorization?.let {
                        networkRequest.addHeader2("Ya-Consumer-Authorization", it)
                    }
                    // Without a uid the query is left off entirely, rather than sent with an empty
                    // value.
                    params.uid?.let {
                        networkRequest.addQuery(
                            Queries().apply {
                                add("uid", it.toString())
                            }
                        )
                    }
                    // Runs last so the shared parameters are added to a request whose path and
                    // headers are already set.
                    commonBackendQuery.execute(this)
                }
                .value()
        }


        @VisibleForTesting
        suspend fun createAnonymousRequest(params: Params): HttpRequest {
            val deviceCode = params.deviceCode
            val apiConfig = requestCreator.createRequest(params.environment, params.clientId)

            return NetworkRequest {
                baseUrl = apiConfig.baseUrl
                networkRequest.addPathSegments("/1/bundle/account/short_info/anonymous_by_package/default/")
                // The DeviceId scheme replaces the OAuth-style consumer authorization used by the
                // standard request.
                networkRequest.addHeader2("Authorization", "DeviceId $deviceCode")
                commonBackendQuery.execute(this)
            }.value()
        }
    }

    class UserInfoResponseParser(
        private val api: NetworkLib,
    ) : BackendResponseParser<ResponseWrapper>(UserInfoResponse.serializer()) {

        override fun parseResponse(response: ByteArray, httpResponse: Response): ResponseWrapper {
            return parseUserInfo(response, httpResponse)
        }

        @VisibleForTesting
        fun parseUserInfo(response: ByteArray, httpResponse: Response): ResponseWrapper {
            // Decoded as UTF-8. The raw text is kept so it can travel with the parsed object.
            val body = response.decodeToString()
            // The !! throws NullPointerException when the base parser yields null, instead of
            // returning an empty wrapper.
            return super.parseResponse(response)!!.map(EtagResponseMapper(body, httpResponse, this))
        }

        // Wraps the parsed response together with the raw body and the ETag header of the HTTP response.
        private class EtagResponseMapper(
            private val body: String,
            private val httpResponse: Response,
            private val parser: UserInfoResponseParser
        ) : Function1<UserInfoResponse, ResponseWrapper> {
            override fun invoke(response: UserInfoResponse): ResponseWrapper {
                // OkHttp returns null when the response has no ETag header. This is the same kind
                // of value the standard request later sends from Params.eTag.
                return ResponseWrapper(body, httpResponse.header("ETag"), parser.api.value, response, null)
            }
        }
    }

    /**
     * Only environment is required. Which of the other fields are set decides whether perform
     * builds the standard or the anonymous request.
     */
    data class Params(
        public override val environment: Environment2,
        public override val clientId: String?,
        public override val clientSecret: String?,
        public override val masterToken: MasterToken?,
        public override val uid: Uid?,
        public override val authorization: String?,
        public override val deviceCode: String?,
        public override val eTag: String?,
    ) : EnvClientUidSource, Credentials2Source, EtagSource, DeviceCodeSource
}
