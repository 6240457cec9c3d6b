/*
 * Sends one of two linkage checks to the same endpoint and decodes the answer into Result. Query
 * is sealed, so perform picks the form fields by the concrete type. Params sends the parent's
 * master token in the header and the child's token as a field. CheckLinkageParams sends only uids
 * and client data, with no authorization header. The base class runs the built request through the
 * retrying use case and decodes it with Result's serializer.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Asks the backend whether two accounts of one person are linked, may be linked, or may not: either
 * for a parent and a child account by their master tokens ([Params]), or for an account and its
 * pseudo account by their uids ([CheckLinkageParams]).
 */
internal class CheckLinkageRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
) : BackendRequest2<CheckLinkageRequest.Query, CheckLinkageRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
) {

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Query> {
        override suspend fun perform(params: Query): Request {
            // The location id is passed as null, so here the base URL depends on the environment
            // alone.
            val request = FormRequest(requestCreator.createRequest(params.environment, null).baseUrl)
            request.addPathSegments("/1/bundle/account/linkage/check/")
            // The when covers the sealed Query completely, so a new Query type won't compile until
            // it gets a branch here.
            when (params) {
                is Params -> {
                    // Only this form authenticates: the parent's token goes in the header and the
                    // child's in the form body.
                    request.addHeader("Ya-Consumer-Authorization", "OAuth ${params.parentMasterToken}")
                    request.addFormField("child_x_token", params.childMasterToken)
                    request.addFormField("client_id", params.clientId)
                    request.addFormField("uid", params.uid.toString())
                }
                is CheckLinkageParams -> {
                    // This form adds no authorization header. The two accounts are named by uid
                    // alone, and the package name is sent as app_id.
                    request.addFormField("uid", params.targetUid.toString())
                    request.addFormField("pseudo_uid", params.pseudoAccountUid.toString())
                    request.addFormField("client_id", params.clientId)
                    request.addFormField("app_id", params.clientPackageName)
                }
            }
            // The common parameters are added after the branch, so both forms get them alike.
            commonBackendQuery.execute(request)
            return request.build()
        }
    }

    sealed interface Query {
        val environment: Environment
    }

    data class Params(
        val parentMasterToken: String?,
        val childMasterToken: String?,
        val clientId: String,
        override val environment: Environment,
        val uid: Long,
    ) : Query

    data class CheckLinkageParams(
        val targetUid: Long,
        val pseudoAccountUid: Long,
        val clientId: String,
        val clientEnvironmentData: Environment,
        val clientPackageName: String?,
    ) : Query {
        /**
         * Maps the client's environment onto the Query contract, so perform can choose the base
         * URL without knowing the subtype.
         */
        override val environment: Environment get() = clientEnvironmentData
    }

    /**
     * Every field has a default, so an empty JSON object decodes as not linked, not allowed, with
     * empty uid and reason lists.
     */
    @Serializable
    data class Result(
        @SerialName("linked") val isLinked: Boolean = false,
        @SerialName("allowed") val isAllowed: Boolean = false,
        @SerialName("uids") val uids: List<String> = emptyList(),
        @SerialName("reasons") val reasons: List<String> = emptyList(),
    )
}
