/*
 * Builds a multipart upload of avatar bytes and passes TombstoneBackendRequest the Result
 * serializer, the tombstone manager and the name "UpdateAvatarRequest". Params holds the master
 * token as a plain string and exposes it through MasterTokenable. RequestFactory puts the token
 * into the authorization header, the uid into a form field and the image into a file part. The
 * answer decodes into Result, whose avatar_url has no default.
 */
package com.yandex.passport.data.network

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.MultipartRequest
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceAuthApi
import com.yandex.passport.data.network.core.MasterTokenable
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.TombstoneBackendRequest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request

/**
 * Uploads a new avatar picture (JPEG) for the account; the backend answers the picture's address.
 */
class UpdateAvatarRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    override val requestFactory: RequestFactory,
    masterTokenTombstoneManager: DeviceAuthApi,
) : TombstoneBackendRequest<UpdateAvatarRequest.Params, UpdateAvatarRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer(),
    masterTokenTombstoneManager,
    "UpdateAvatarRequest",
) {

    /**
     * A plain class, not a data class, so two Params with equal contents are not equal. The image
     * array is stored by reference, not copied, so later changes to it reach the request.
     */
    class Params(
        val environment: Environment,
        val uid: Long,
        val masterToken: String,
        val image: ByteArray,
    ) : MasterTokenable {
        override val masterTokenValue: String get() = masterToken
    }

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        override suspend fun perform(params: Params): Request {
            val apiConfig = requestCreator.createRequest(params.environment, 0L)
            return MultipartRequest(apiConfig.baseUrl).apply {
                addPathSegments("/1/bundle/account/avatar/upload/")
                // The token string goes into the header unchanged; Params.masterToken is non-null,
                // so there is no null case here.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
                addFormField("uid", params.uid.toString())
                // The part is always named "file", with file name "avatar.jpg" and type
                // image/jpeg. The bytes are sent as given, whatever format they hold.
                addFilePart("file", "avatar.jpg", "image/jpeg".toMediaType(), params.image)
                commonBackendQuery.execute(this)
            }.build()
        }
    }

    @Serializable
    data class Result(
        @SerialName("avatar_url")
        val avatarUrl: String,
    )
}
