/*
 * Fetches an account's short info for a master token and turns it into a Result holding
 * UserInfoData, completion status, family members and x-token flags. execute wraps the inherited
 * BackendRequest pipeline in UsingMasterTokenRequestUseCase, labelled with the request's name.
 * Inside that pipeline, ShortInfoUseCase builds the query request carrying the cached ETag in
 * If-None-Match. UserInfoResponseParser then turns the okhttp response into an ApiResult that
 * keeps the raw body, ETag and retrieval time. UserInfoResultTransformer maps success to Result or
 * rethrows backend errors. A 304 reply produces no ApiResult at all, because the parser throws
 * NotModifiedException instead.
 */
package com.yandex.passport.data.network

import android.os.Parcelable
import com.yandex.passport.common.TimeProviderImpl
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiRequestBuilder
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.RetryingRequestUseCase
import com.yandex.passport.common.network.map
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.common.time.Duration
import com.yandex.passport.data.exceptions.NotModifiedException
import com.yandex.passport.data.models.Environment2
import com.yandex.passport.data.models.UserInfoData
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BackendRequest
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.DeviceCodeSource
import com.yandex.passport.data.network.core.NetworkRequestHandler
import com.yandex.passport.data.network.core.RequestFunction
import com.yandex.passport.data.network.core.ResponseTransformer
import com.yandex.passport.data.network.core.UsingMasterTokenRequestUseCase
import com.yandex.passport.data.network.core.backendJson
import com.yandex.passport.data.network.core.throwAsException
import java.net.HttpURLConnection
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

class GetUserInfoRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: RetryingRequestUseCase,
    backendReporter: NetworkRequestHandler,
    responseTransformer: UserInfoResponseParser,
    resultTransformer: UserInfoResultTransformer,
    override val requestFactory: ShortInfoUseCase,
    private val usingMasterTokenRequestUseCase: UsingMasterTokenRequestUseCase,
) : BackendRequest<GetUserInfoRequest.Params, GetUserInfoRequest.ResponseWrapper, ResponseError.DefaultErrorResponse, GetUserInfoRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
) {

    /**
     * The base execute runs only inside the lambda, so every call goes through
     * UsingMasterTokenRequestUseCase together with its params and the "GetUserInfoRequest" name;
     * the kotlin.Result it returns is what callers get.
     */
    override suspend fun execute(params: Params): kotlin.Result<Result> {
        return usingMasterTokenRequestUseCase.execute(
            UsingMasterTokenRequestUseCase.NamedRequest(params, "GetUserInfoRequest") {
                super.execute(params)
            }
        )
    }

    class ShortInfoUseCase(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : RequestFunction<Params> {
        /**
         * Builds the request from Params alone. The location id only affects the base URL, and the
         * language is optional.
         */
        override suspend fun perform(params: Params): Request {
            val baseUrl = requestCreator.createRequest(
                params.environment,
                params.locationId
            ).baseUrl
            val request = ApiRequestBuilder(baseUrl).apply {
                addPathSegments("/1/bundle/account/short_info/")
                addHeader("Authorization", "OAuth ${params.masterToken.value}")
                // Sends the ETag from a previously stored reply so the backend can answer 304,
                // which the parser turns into NotModifiedException.
                addHeader("If-None-Match", params.eTag)
                // The language parameter is left out entirely when Params.language is null.
                params.language?.let {
                    addQueryParameter("language", it)
                }
                addQueryParameter("avatar_size", "islands-300")
                // Both flags are sent as the literal string "true"; the completion fields they
                // relate to are read into CompleteStatus by UserInfoResultTransformer.
                addQueryParameter("need_children", true.toString())
                addQueryParameter("need_completion_status", true.toString())
                // Applied last, on the same builder, after the endpoint-specific header and query
                // parameters.
                commonBackendQuery.execute(this)
            }
            return request.build()
        }
    }

    class UserInfoResponseParser(private val clock: TimeProviderImpl) :
        ResponseTransformer<ResponseWrapper, ResponseError.DefaultErrorResponse> {

        override fun transform(response: okhttp3.Response): ApiResult<ResponseWrapper, ResponseError.DefaultErrorResponse> {
            // 304: the info cached under the sent ETag is still valid
            if (response.code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                // Thrown rather than returned as an ApiResult, so the body is never read and the
                // caller has to catch this exception to reuse its cached copy.
                throw NotModifiedException
            }

            return parseResponse(response)
        }

        private fun parseResponse(response: okhttp3.Response): ApiResult<ResponseWrapper, ResponseError.DefaultErrorResponse> {
            // The body is read once as text and kept, so the same string can be decoded here and
            // also stored verbatim in ResponseWrapper.body.
            val body = response.readBodyString()

            // Decodes the text as an ApiResult whose success side is Response and whose error side
            // is DefaultErrorResponse; map wraps the success payload into a ResponseWrapper.
            return backendJson.decodeFromString(
                ApiResult.serializer(Response.serializer(), ResponseError.DefaultErrorResponse.serializer()),
                body
            ).map {
                // The ETag header may be absent, giving null. The retrieval time comes from the
                // clock's elapsedRealtime at parse time, not from the request start.
                ResponseWrapper(body, response.header("ETag"), Duration(clock.elapsedRealtime), it)
            }
        }
    }

    /**
     * Turns the parsed ApiResult into the public Result. A success returns a value; an error
     * always ends in an exception.
     */
    class UserInfoResultTransformer : ApiCall<Params, ResponseWrapper, ResponseError.DefaultErrorResponse, Result> {

        override fun invoke(params: Params, result: ApiResult<ResponseWrapper, ResponseError.DefaultErrorResponse>): Result {
            return when (result) {
                is ApiResult.SuccessResult -> {
                    val response = result.response
                    // fromResponse builds UserInfoData from the parsed fields, and copy then
                    // overrides body, eTag and retrievalTime with the values captured by the
                    // parser.
                    val userInfoData =
                        UserInfoData.fromResponse(response.response)
                            .copy(
                                body = response.body,
                                eTag = response.eTag,
                                retrievalTime = response.retrievalTime
                            )
                    val status = response.response
                    // CompleteStatus is built only when the reply has a status. For example, a
                    // reply without a "status" key decodes status as null, so completeStatus is
                    // null even if is_complete and the other completion flags are present.
                    val completeStatus = if (status.status != null) {
                        UserCompletion.CompleteStatus(
                            status.status,
                            status.isComplete,
                            status.isCompletionAvailable,
                            status.isCompletionRecommended,
                            status.isCompletionRequired,
                            status.completionUrl,
                        )
                    } else null
                    Result(
                        userInfoData = userInfoData,
                        completeStatus = completeStatus,
                        members = response.response.members,
                        xTokenClientId = status.xTokenClientId,
                        xTokenNeedReset = status.xTokenNeedReset,
                    )
                }
                is ApiResult.ErrorResult -> {
                    val errors = result.errorResponse.errors
                    // the first backend error is rethrown as its matching exception
                    for (error in errors) {
                        error.throwAsException()
                    }
                    // Reached only when the error list is empty or no entry throws; Kotlin's
                    // error() then raises an IllegalStateException naming the list.
                    error("Internal error: Can't throw exception for error list $errors")
                }
            }
        }
    }

    /**
     * Pairs the decoded Response with the raw body text, the reply's ETag and the parse-time
     * retrieval time, which the transformer copies into UserInfoData.
     */
    data class ResponseWrapper(
        val body: String,
        val eTag: String?,
        val retrievalTime: Duration,
        val response: Response
    )

    /**
     * Only uidValue, displayName and primaryAliasType lack defaults, so a reply missing any of
     * them fails to decode. Every other absent key falls back to null, false, 0 or an empty
     * collection.
     */
    @Parcelize
    @Serializable
    data class Response(
        val status: String? = null,
        @SerialName("uid") val uidValue: Long,
        @SerialName("display_name") val displayName: String,
        @SerialName("public_name") val publicName: String? = null,
        @SerialName("secure_phone_number") val securePhoneNumber: String? = null,
        @SerialName("normalized_display_login") val normalizedDisplayLogin: String? = null,
        @SerialName("primary_alias_type") val primaryAliasType: Int,
        @SerialName("native_default_email") val nativeDefaultEmail: String? = null,
        @SerialName("avatar_url") val avatarUrl: String? = null,
        @SerialName("is_avatar_empty") val isAvatarEmpty: Boolean = false,
        @SerialName("social_provider") val socialProviderCode: String? = null,
        @SerialName("has_password") val hasPassword: Boolean = false,
        @SerialName("yandexoid_login") val yandexoidLogin: String? = null,
        @SerialName("is_beta_tester") val isBetaTester: Boolean = false,
        @SerialName("has_plus") val hasPlus: Boolean = false,
        @SerialName("has_music_subscription") val hasMusicSubscription: Boolean = false,
        @SerialName("firstname") val firstName: String? = null,
        @SerialName("lastname") val lastName: String? = null,
        val birthday: String? = null,
        @SerialName("x_token_issued_at") val xTokenIssuedAt: Int = 0,
        @SerialName("display_login") val displayLogin: String? = null,
        @SerialName("public_id") val publicId: String? = null,
        @SerialName("is_child") val isChild: Boolean = false,
        @SerialName("machine_readable_login") val machineReadableLogin: String? = null,
        @SerialName("is_2fa_enabled") val is2faEnabled: Boolean = false,
        @SerialName("is_sms_2fa_enabled") val isSms2faEnabled: Boolean = false,
        @SerialName("is_rfc_2fa_enabled") val isRfc2faEnabled: Boolean = false,
        val partitions: List<String> = emptyList(),
        @SerialName("picture_login_forbidden") val isPictureLoginForbidden: Boolean = false,
        @SerialName("is_xtoken_trusted") val isXtokenTrusted: Boolean = false,
        @SerialName("plus_card") val hasPlusCard: Boolean = false,
        @SerialName("pro_card") val hasProCard: Boolean = false,
        @SerialName("has_family") val hasFamily: Boolean = false,
        @SerialName("drive_user") val isDriveUser: Boolean = false,
        @SerialName("is_taxi_company_bound") val isTaxiCompanyBound: Boolean = false,
        @SerialName("location_id") val locationId: Long? = null,
        @SerialName("is_complete") val isComplete: Boolean = false,
        @SerialName("is_completion_available") val isCompletionAvailable: Boolean = false,
        @SerialName("is_completion_recommended") val isCompletionRecommended: Boolean = false,
        @SerialName("is_completion_required") val isCompletionRequired: Boolean = false,
        @SerialName("completion_url") val completionUrl: String? = null,
        val members: List<Member> = emptyList(),
        @SerialName("x_token_client_id") val xTokenClientId: String? = null,
        @SerialName("x_token_need_reset") val xTokenNeedReset: Boolean = false,
        @SerialName("filter_params") val filterParameters: Map<String, Set<String>> = emptyMap(),
        @SerialName("master_uid") val muidValue: Long? = null,
        @SerialName("xtoken_has_muid") val hasMasterToken: Boolean = false,
        @SerialName("master_members") val masterMembers: List<MasterMember> = emptyList(),
    ) : Parcelable

    /**
     * eTag goes into If-None-Match; language becomes an optional query parameter; environment and
     * location id choose the base URL.
     */
    data class Params(
        val masterToken: MasterToken,
        val environment: Environment2,
        val locationId: Long,
        val language: String?,
        val eTag: String?,
    ) : DeviceCodeSource {
        /**
         * Exposes the master token's value as deviceCode, the same value sent in the Authorization
         * header.
         */
        override val deviceCode: String?
            get() = masterToken.value
    }

    @Parcelize
    @Serializable
    data class MasterMember(
        val uid: Long,
        @SerialName("display_login") val displayLogin: String? = null,
        @SerialName("public_name") val publicName: String? = null,
        @SerialName("secure_phone_number") val phoneNumber: String,
        @SerialName("avatar_url") val avatarUrl: String? = null,
        @SerialName("primary_alias_type") val primaryAliasType: Int,
    ) : Parcelable

    /**
     * Serializable with its own key names, so a Result can be encoded independently of the backend
     * reply. Only userInfoData is required.
     */
    @Serializable
    data class Result(
        @SerialName("user_info") val userInfoData: UserInfoData,
        @SerialName("complete_status") val completeStatus: UserCompletion.CompleteStatus? = null,
        val members: List<Member> = emptyList(),
        @SerialName("x_token_client_id") val xTokenClientId: String? = null,
        @SerialName("x_token_need_reset") val xTokenNeedReset: Boolean = false,
    )

    companion object
}
