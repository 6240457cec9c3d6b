/*
 * Sends a master-token-authorised request that attaches a track id, plus one extra form field
 * whose name is chosen by the caller. Both execute and executeRequest route through performSafely,
 * which runs the base BackendRequest call inside UsingMasterTokenRequestUseCase and then reports
 * the result under DeviceCommand.SendAuthToTrack. PrepareRequestFactory builds the OkHttp Request
 * from Params. Result holds only the status string.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.util.runSafely
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceCommand
import com.yandex.passport.data.network.core.MasterTokenable
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.ResponseTransformer
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase
import kotlinx.serialization.Serializable
import okhttp3.Request
import com.yandex.passport.common.network.ResponseError

internal class SendAuthToTrackRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    private val backendReporter: NetworkRequestHandler,
    override val requestFactory: PrepareRequestFactory,
    private val usingMasterTokenRequestUseCase: UsingMasterTokenRequestUseCase
) : BackendRequest<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result, ResponseError.DefaultErrorResponse, SendAuthToTrackRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    ResponseTransformer.create(Result.serializer()),
    ApiCall.create()
) {

    /**
     * Public entry point that behaves exactly like execute, so callers get the same master token
     * handling and reporting either way.
     */
    suspend fun executeRequest(params: Params): kotlin.Result<Result> = performSafely(params)

    override suspend fun execute(params: Params): kotlin.Result<Result> = performSafely(params)

    // Runs the base request through the master token use case, then reports the outcome.
    protected suspend fun performSafely(params: Params): kotlin.Result<Result> {
        // The action calls super.execute rather than this class's execute, because the override
        // would loop back into performSafely. Inside runSafely, getOrThrow turns a failed base
        // Result into a throw, so the use case sees failures as exceptions in its block.
        val result = usingMasterTokenRequestUseCase.execute(
            UsingMasterTokenRequestUseCase.NamedRequest(
                params = params,
                name = "SendAuthToTrackRequest",
                action = { runSafely { super.execute(params).getOrThrow() } }
            )
        )
        // Reporting runs after the use case returns, for successful and failed results alike, and
        // the same Result is then returned unchanged.
        backendReporter.execute(result, DeviceCommand.SendAuthToTrack)
        return result
    }

    data class Params(
        val environment: Environment,
        val locationId: Long,
        val masterToken: MasterToken,
        val trackId: String,
        val extra: String?,
        val extraTag: String
    ) : MasterTokenable {
        /**
         * Reads the wrapped MasterToken's value, which may be null, so the base code must handle a
         * missing token.
         */
        override val masterTokenValue: String?
            get() = masterToken.value
    }

    @Serializable
    data class Result(val status: String)

    class PrepareRequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : RequestFunction<Params> {

        override suspend fun perform(params: Params): Request {
            val apiInfo = requestCreator.createRequest(params.environment, params.locationId)
            return FormRequest(apiInfo.baseUrl).apply {
                addPathSegments("/1/bundle/auth/x_token/prepare/")
                // The header uses valueOrDash from the master token rather than value, unlike
                // masterTokenValue above.
                addHeader(
                    name = "Ya-Consumer-Authorization",
                    value = "OAuth ${params.masterToken.valueOrDash}"
                )
                addFormField("track_id", params.trackId)
                // The form field name is whatever extraTag holds, so extraTag "x" with extra "y"
                // adds x=y next to track_id.
                addFormField(params.extraTag, params.extra)

                // Common query fields are applied last, after the path, header and both form
                // fields, just before build.
                commonBackendQuery.execute(this)
            }.build()
        }
    }
}
