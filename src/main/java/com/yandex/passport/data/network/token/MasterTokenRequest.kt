/*
 * Exchanges the cookies of a web session for a master token. RequestFactory builds the form
 * request through masterTokenGrant, and ResponseTransformer decodes the answer. ResultTransformer
 * yields the MasterToken or throws the backend's error. These, with the request name, go to the
 * AccountTokenTombstoneRequest base.
 */
package com.yandex.passport.data.network.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.AccountTokenTombstoneRequest
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction

/**
 * The master token for the web session a cookie carries (the account signed in on a web page).
 */
internal class MasterTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi,
) : AccountTokenTombstoneRequest<MasterTokenRequest.Params, MasterTokenGrantResult, ResponseError.SingleErrorResponse, MasterToken>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
    masterTokenTombstoneManager,
    "MasterTokenRequest",
) {

    /**
     * cookies and host are sent as given, each as one form field.
     */
    data class Params(
        val environment: Environment,
        val clientId: String,
        val clientSecret: String,
        val cookies: String,
        val host: String,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        /**
         * The form is grant_type sessionid, cookies and host, then client_id and client_secret
         * from masterTokenGrant.
         */
        override suspend fun perform(params: Params) = masterTokenGrant(
            requestCreator, commonBackendQuery, params.environment, params.clientId, params.clientSecret,
            mapOf("grant_type" to "sessionid", "cookies" to params.cookies, "host" to params.host),
        )
    }

    /**
     * ResponseTransformer and ResultTransformer here are this request's own subclasses of the
     * shared transformers. Inside this class they shadow the core ResponseTransformer interface,
     * so the constructor's types refer to these nested classes.
     */
    class ResponseTransformer : MasterTokenGrantResponseTransformer()

    class ResultTransformer : MasterTokenGrantResultTransformer<Params>()
}
