/*
 * Asks the backend for an authorization code for a child account, authenticated by the parent's
 * master token. BackendRequest2 drives the call with the given dispatchers, retrying use case and
 * request handler, takes its okhttp Request from RequestFactory.perform, and decodes the reply
 * with the Response serializer. Params carries everything perform needs: environment and location
 * id pick the base URL, the master token goes into the consumer authorization header, and the
 * child uid plus the optional client credentials become form fields.
 */
package com.yandex.passport.data.network

import okhttp3.Request
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceCodeSource
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

open class GetChildCodeByUidParentRequest(
    coroutineDispatchers: CoroutineDispatchers, okHttpUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler, requestFactory: RequestFactory,
) :
    BackendRequest2<GetChildCodeByUidParentRequest.Params, GetChildCodeByUidParentRequest.Response>(
        coroutineDispatchers, backendReporter, okHttpUseCase,
        GetChildCodeByUidParentRequest.Response.serializer()
    ) {

    /**
     * Exposes the constructor's factory to the base class, which gets each outgoing Request from
     * its perform method.
     */
    override val requestFactory: RequestFactory = requestFactory

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request {
            // Only baseUrl is taken from the result; the environment and location id in Params
            // decide which host the form is sent to.
            val apiConfig = requestCreator.createRequest(params.environment, params.locationId)

            return FormRequest(apiConfig.baseUrl)
                .apply {
                    addPathSegments("/1/bundle/family/get_neochild_code/")
                    addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.valueOrDash}")
                    // client_id and client_secret are each added only when non-null, so a Params
                    // with both null sends neither field.
                    params.decryptedId?.let { addFormField("client_id", it) }
                    params.decryptedSecret?.let { addFormField("client_secret", it) }
                    addFormField("neochild_uid", params.childUidString)
                    // Runs on the same builder after the endpoint-specific fields and header, so
                    // whatever it adds ends up in the same form.
                    commonBackendQuery.execute(this)
                }
                .build()
        }
    }

    /**
     * status and authorization_code have no defaults, so a reply missing either fails to decode; a
     * missing expires_in decodes as 600.
     */
    @Serializable
    data class Response(
        @SerialName("status") val status: String,
        @SerialName("authorization_code") val codeValue: String,
        @SerialName("expires_in") val expiresIn: Int = 600,
    )

    data class Params(
        val masterToken: MasterToken,
        val environment: Environment2,
        val locationId: Long,
        val decryptedId: String?,
        val decryptedSecret: String?,
        val childUidString: String,
    ) : DeviceCodeSource {
        /**
         * Gives the master token's value to DeviceCodeSource as deviceCode; it is the same token
         * whose valueOrDash is sent in the header.
         */
        override val deviceCode: String?
            get() = masterToken.value
    }
}
