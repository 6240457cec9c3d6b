package com.yandex.passport.data.network

import android.os.Parcelable
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BackendRequest2
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Polls the backend for the track a magic link (a QR sign-in confirmed on another device) gave:
 * the poll names the link's track and its csrf token, and answers where the link stands.
 */
internal class GetTrackFromMagicRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
) : BackendRequest2<GetTrackFromMagicRequest.Params, GetTrackFromMagicRequest.Response>(
    coroutineDispatchers, backendReporter, okHttpRequestUseCase,
    Response.serializer(),
) {

    data class Params(
        val environment: Environment,
        val trackId: String,
        val csrfToken: String,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request {
            val apiConfig = requestCreator.createRequest(params.environment, 0L)
            return FormRequest(apiConfig.baseUrl).apply {
                addPathSegments("/1/bundle/auth/qr/status/")
                addFormField("track_id", params.trackId)
                addFormField("csrf_token", params.csrfToken)
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    /** The backend's answer: the link's state ("waiting", "success", "expired") and its track. */
    @Serializable
    data class Response(
        @SerialName("state")
        val state: String,
        @SerialName("track_id")
        val trackId: String? = null,
    ) {
        fun toResult() = Result(State.entries.first { it.name.equals(state, ignoreCase = true) }, trackId)
    }

    /**
     * Where the poll stands: the link is not confirmed yet, it was confirmed, or it ran out.
     */
    @Parcelize
    enum class State : Parcelable {
        Waiting,
        Success,
        Expired,
    }

    /**
     * One answer of the poll: its [state], and the track once the state is [State.Success].
     */
    @Parcelize
    data class Result(
        val state: State,
        val trackId: String?,
    ) : Parcelable
}
