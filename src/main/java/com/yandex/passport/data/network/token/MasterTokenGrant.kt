/*
 * Holds what the master-token requests here share. masterTokenGrant builds the form request from a
 * grant's own fields, and the response transformer decodes the body into a success or a single
 * error. The result transformer turns that into a MasterToken or throws. Each request class passes
 * its params through a RequestFunction into masterTokenGrant, and subclasses or instantiates the
 * two transformers.
 */
package com.yandex.passport.data.network.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ErrorFieldSerializer
import com.yandex.passport.common.network.FormRequest
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.readBodyString
import com.yandex.passport.data.models.Environment
import com.yandex.passport.data.network.core.ApiCall
import com.yandex.passport.data.network.core.BaseUrlRequestFactory
import com.yandex.passport.data.network.core.CommonBackendQuery
import com.yandex.passport.data.network.core.JsonHolder
import com.yandex.passport.data.network.core.ResponseTransformer
import com.yandex.passport.data.network.core.throwAsException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

/**
 * What the master-token grants (by device code, by a track confirmed elsewhere) share: the
 * application's credentials posted to "/1/token" with the grant's own fields, and the master token
 * ("access_token") the backend answers.
 */
@Serializable
internal data class MasterTokenGrantResult(
    @SerialName("access_token")
    val accessToken: String,
)

internal suspend fun masterTokenGrant(
    requestCreator: BaseUrlRequestFactory,
    commonBackendQuery: CommonBackendQuery,
    environment: Environment,
    clientId: String,
    clientSecret: String,
    fields: Map<String, String>,
): Request {
    /**
     * Only the base URL of the created config is used; the path is added below.
     */
    val apiConfig = requestCreator.createRequest(environment, 0L)
    return FormRequest(apiConfig.baseUrl).apply {
        addPathSegments("/1/token")
        // Grant fields come first in the map's iteration order, with the client credentials after
        // them. For example, a map with grant_type and code yields grant_type, code, client_id,
        // client_secret.
        fields.forEach { (name, value) -> addFormField(name, value) }
        addFormField("client_id", clientId)
        addFormField("client_secret", clientSecret)
        // The common query is applied last, to a builder that already holds every form field,
        // before build() makes the Request.
        commonBackendQuery.execute(this)
    }.build()
}

/**
 * The body is decoded with JsonHolder's Json, which ignores unknown keys. Both the success
 * serializer and the SingleErrorResponse serializer go to ErrorFieldSerializer, and the cast to
 * this ApiResult type is unchecked.
 */
internal open class MasterTokenGrantResponseTransformer :
    ResponseTransformer<MasterTokenGrantResult, ResponseError.SingleErrorResponse> {
    @Suppress("UNCHECKED_CAST")
    override fun transform(response: Response): ApiResult<MasterTokenGrantResult, ResponseError.SingleErrorResponse> =
        JsonHolder.json.decodeFromString(
            ErrorFieldSerializer(MasterTokenGrantResult.serializer(), ResponseError.SingleErrorResponse.serializer()),
            response.readBodyString(),
        ) as ApiResult<MasterTokenGrantResult, ResponseError.SingleErrorResponse>
}

internal open class MasterTokenGrantResultTransformer<P> :
    ApiCall<P, MasterTokenGrantResult, ResponseError.SingleErrorResponse, MasterToken> {
    /**
     * A success becomes a MasterToken built from its access_token. The error branch yields no
     * token; it throws the backend's single error as an exception.
     */
    override fun invoke(params: P, result: ApiResult<MasterTokenGrantResult, ResponseError.SingleErrorResponse>): MasterToken =
        when (result) {
            is ApiResult.SuccessResult -> MasterToken.fromString(result.response.accessToken)
            is ApiResult.ErrorResult -> result.errorResponse.error.throwAsException()
        }
}
