/*
 * Wraps five layer endpoints and an ICS import as suspend calls. Each call returns an ApiResponse
 * that holds the raw HTTP response and the type it should be decoded as. Five of the six methods
 * run the same inline sequence. Each builds a POST ApiRequest for its path, calls
 * vpnService.load(), applies authentications, turns the path into a model name, encodes the body
 * to a JsonObject, lets requestHelper wrap it under that name, logs it, and sends it to the base
 * URL with a "_models" query parameter. importIcs builds multipart form data and passes it to the
 * inherited request function instead. The class keeps no state of its own between calls; the
 * helper, client, VPN source, base URL and authentications all come from ApiClient.
 */
package app.calendar.importer2

import api.model.layers.CreateLayerRequestApiDTO as CreateLayerRequestApiDto
import api.model.layers.CreateLayerResponseApiDTO as CreateLayerResponseApiDto
import api.model.layers.DeleteLayerRequestApiDTO as DeleteLayerRequestApiDto
import api.model.layers.LayersInfoDTO as LayersInfoDto
import api.model.layers.StatusResult
import api.model.layers.ToggleLayerRequestApiDTO as ToggleLayerRequestApiDto
import api.model.layers.UpdateLayerRequestApiDTO
import api.model.layers.GetUserLayersResponseApiDTO as UserLayersResponse
import app.api.ApiClient
import app.api.ApiRequest
import app.api.ApiResponse
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import app.api.StatefulSource
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.forms.formData
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.utils.EmptyContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.PartData
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.encodeToJsonElement

/**
 * The class and all its methods are open, so single endpoints can be overridden. The constructor
 * arguments go unchanged to ApiClient, which supplies requestHelper, httpClient, vpnService,
 * baseUrl and authentications.
 */
open class LayerApi(baseUrl: String, engine: HttpClientEngine?, configure: ((HttpClientConfig<*>) -> Unit)?, checkVPNService: StatefulSource) : ApiClient(baseUrl, engine, configure, checkVPNService) {
    /**
     * @return ApiResponse with responseType CreateLayerResponseApiDto
     */
    open suspend fun updateLayer(body: UpdateLayerRequestApiDTO?): ApiResponse {
        // No authentication names are listed for this endpoint; every method in this class passes
        // the same empty list.
        val localVariableAuthNames = emptyList<String>()

        // A null body is allowed; it ends up sent as an empty JSON object inside the wrapper
        // rather than as a missing body.
        val localVariableBody: UpdateLayerRequestApiDTO? = body
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // The path is never appended to the URL. Trimmed of slashes, it becomes the model name
        // used for the "_models" parameter and for wrapBody, while the request itself goes to the
        // bare base URL.
        val localVariableConfig = ApiRequest(
            method = HttpMethod2.POST,
            path = "/do-update-layer",
            headers = localVariableHeaders,
            query = localVariableQuery,
            false
        )

        // These are local copies of inherited members. requestConfig and requestHelper refer to
        // the same object, and the steps below use both names.
        val requestConfig = requestHelper
        val httpClient = httpClient
        val vpnService = vpnService
        val baseUrl = baseUrl
        val authentications = authentications

        // Runs on every call, before authentication and before any part of the request is built;
        // if it throws, nothing is sent.
        vpnService.load()

        // Runs before the config's headers and query params are read for logging and for the
        // request, so anything it sets on localVariableConfig is included in both.
        requestConfig.applyAuthentications(localVariableConfig, localVariableAuthNames, authentications)

        // Model name sent in the "_models" query parameter
        val serviceName = localVariableConfig.path.trim('/')

        // A null body, EmptyContent, or a DTO that encodes to anything other than a JSON object
        // all become {}. The cast to Any lets the compiler accept comparing the DTO type with
        // EmptyContent. For example, the path "/do-update-layer" trims to the model name
        // "do-update-layer".
        val jsonBody: JsonObject = if (localVariableBody != null && (localVariableBody as Any) != EmptyContent) {
            // Uses the default Json instance with the serializer picked from the DTO's static
            // type.
            val jsonElement = Json.encodeToJsonElement(localVariableBody)
            (jsonElement as? JsonObject) ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        // This string is built only for the log line; the request below builds its URL the same
        // way. It is the base URL plus "_models=do-update-layer" and any config query params.
        val finalModelsUrl = URLBuilder(baseUrl).apply {
            parameters.append("_models", serviceName)
            requestHelper.addQueryParams(this, localVariableConfig.queryParams)
        }.buildString()

        // The payload sent is whatever wrapBody returns for the model name and the JSON object,
        // not the JSON object alone; its toString is what gets logged.
        val requestBody = requestHelper.wrapBody(serviceName, jsonBody)

        requestHelper.logRequest("POST", finalModelsUrl, localVariableConfig.headers, requestBody.toString())

        val response = httpClient.request {
            for ((key, value) in localVariableConfig.queryParams) {
                // A param with exactly one value is passed as a plain string; with any other
                // count, the whole list is passed as one value.
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                // takeFrom resets the URL from baseUrl before "_models" and the config params are
                // added, so the URL matches the logged finalModelsUrl.
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", serviceName)
                requestHelper.addQueryParams(this, localVariableConfig.queryParams)
            }
            // The HTTP method is set to POST directly, whatever localVariableConfig.method holds.
            method = HttpMethod.Post
            requestHelper.addHeaders(this, localVariableConfig.headers)

            // Every method here builds its config with POST, so this block always runs and the
            // body is always attached.
            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                val contentTypeHeader = localVariableConfig.headers[HttpHeaders.ContentType]
                // Content-Type comes from a Content-Type entry in the config headers if one
                // exists, otherwise application/json. A malformed header value makes
                // ContentType.parse throw before the request is sent.
                contentType(contentTypeHeader?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())

                setBody(requestBody)
            }
        }

        // The status is not checked here; the response is handed back undecoded, tagged to be read
        // as CreateLayerResponseApiDto.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<CreateLayerResponseApiDto>()
))
    }

    /**
     * @return ApiResponse with responseType CreateLayerResponseApiDto
     */
    open suspend fun createLayer(body: CreateLayerRequestApiDto?): ApiResponse {
        val localVariableAuthNames = emptyList<String>()

        // As in updateLayer, null is accepted and turns into an empty JSON object.
        val localVariableBody: CreateLayerRequestApiDto? = body
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // The model name for this call is "do-create-layer", which appears both in "_models" and
        // in the wrapped body.
        val localVariableConfig = ApiRequest(
            method = HttpMethod2.POST,
            path = "/do-create-layer",
            headers = localVariableHeaders,
            query = localVariableQuery,
            false
        )

        val requestConfig = requestHelper
        val httpClient = httpClient
        val vpnService = vpnService
        val baseUrl = baseUrl
        val authentications = authentications

        // Same order as the other JSON calls: load the VPN source, then apply authentications,
        // then build the body and URL.
        vpnService.load()

        requestConfig.applyAuthentications(localVariableConfig, localVariableAuthNames, authentications)

        // Model name sent in the "_models" query parameter
        val serviceName = localVariableConfig.path.trim('/')

        // A CreateLayerRequestApiDto that serializes to an object is sent field for field inside
        // the wrapper.
        val jsonBody: JsonObject = if (localVariableBody != null && (localVariableBody as Any) != EmptyContent) {
            val jsonElement = Json.encodeToJsonElement(localVariableBody)
            (jsonElement as? JsonObject) ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        val finalModelsUrl = URLBuilder(baseUrl).apply {
            parameters.append("_models", serviceName)
            requestHelper.addQueryParams(this, localVariableConfig.queryParams)
        }.buildString()

        val requestBody = requestHelper.wrapBody(serviceName, jsonBody)

        requestHelper.logRequest("POST", finalModelsUrl, localVariableConfig.headers, requestBody.toString())

        val response = httpClient.request {
            for ((key, value) in localVariableConfig.queryParams) {
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", serviceName)
                requestHelper.addQueryParams(this, localVariableConfig.queryParams)
            }
            method = HttpMethod.Post
            requestHelper.addHeaders(this, localVariableConfig.headers)

            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                val contentTypeHeader = localVariableConfig.headers[HttpHeaders.ContentType]
                contentType(contentTypeHeader?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())

                setBody(requestBody)
            }
        }

        // Tagged with the same response type that updateLayer uses.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<CreateLayerResponseApiDto>()
))
    }

    /**
     * @return ApiResponse with responseType StatusResult
     */
    open suspend fun deleteLayer(body: DeleteLayerRequestApiDto?): ApiResponse {
        val localVariableAuthNames = emptyList<String>()

        val localVariableBody: DeleteLayerRequestApiDto? = body
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // The path "/do-delete-layer" yields the model name "do-delete-layer".
        val localVariableConfig = ApiRequest(
            method = HttpMethod2.POST,
            path = "/do-delete-layer",
            headers = localVariableHeaders,
            query = localVariableQuery,
            false
        )

        val requestConfig = requestHelper
        val httpClient = httpClient
        val vpnService = vpnService
        val baseUrl = baseUrl
        val authentications = authentications

        vpnService.load()

        requestConfig.applyAuthentications(localVariableConfig, localVariableAuthNames, authentications)

        // Model name sent in the "_models" query parameter
        val serviceName = localVariableConfig.path.trim('/')

        // A null DeleteLayerRequestApiDto still produces a request, with an empty object as the
        // wrapped payload.
        val jsonBody: JsonObject = if (localVariableBody != null && (localVariableBody as Any) != EmptyContent) {
            val jsonElement = Json.encodeToJsonElement(localVariableBody)
            (jsonElement as? JsonObject) ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        val finalModelsUrl = URLBuilder(baseUrl).apply {
            parameters.append("_models", serviceName)
            requestHelper.addQueryParams(this, localVariableConfig.queryParams)
        }.buildString()

        val requestBody = requestHelper.wrapBody(serviceName, jsonBody)

        requestHelper.logRequest("POST", finalModelsUrl, localVariableConfig.headers, requestBody.toString())

        val response = httpClient.request {
            for ((key, value) in localVariableConfig.queryParams) {
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", serviceName)
                requestHelper.addQueryParams(this, localVariableConfig.queryParams)
            }
            method = HttpMethod.Post
            requestHelper.addHeaders(this, localVariableConfig.headers)

            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                val contentTypeHeader = localVariableConfig.headers[HttpHeaders.ContentType]
                contentType(contentTypeHeader?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())

                setBody(requestBody)
            }
        }

        // Tagged as StatusResult, the same type toggleLayer uses.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<StatusResult>()))
    }

    /**
     * @return ApiResponse with responseType UserLayersResponse
     */
    open suspend fun getUserLayers(): ApiResponse {
        val localVariableAuthNames = emptyList<String>()

        // The body is fixed to EmptyContent, so the check below is always false and the wrapped
        // payload is always an empty JSON object.
        val localVariableBody: EmptyContent? = EmptyContent
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // The request is still sent as POST with a JSON body, like the other wrapped calls; the
        // model name is "get-user-layers".
        val localVariableConfig = ApiRequest(
            method = HttpMethod2.POST,
            path = "/get-user-layers",
            headers = localVariableHeaders,
            query = localVariableQuery,
            false
        )

        val requestConfig = requestHelper
        val httpClient = httpClient
        val vpnService = vpnService
        val baseUrl = baseUrl
        val authentications = authentications

        vpnService.load()

        requestConfig.applyAuthentications(localVariableConfig, localVariableAuthNames, authentications)

        // Model name sent in the "_models" query parameter
        val serviceName = localVariableConfig.path.trim('/')

        // No cast to Any is needed here because the declared type is already EmptyContent.
        val jsonBody: JsonObject = if (localVariableBody != null && localVariableBody != EmptyContent) {
            val jsonElement = Json.encodeToJsonElement(localVariableBody)
            (jsonElement as? JsonObject) ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        val finalModelsUrl = URLBuilder(baseUrl).apply {
            parameters.append("_models", serviceName)
            requestHelper.addQueryParams(this, localVariableConfig.queryParams)
        }.buildString()

        val requestBody = requestHelper.wrapBody(serviceName, jsonBody)

        requestHelper.logRequest("POST", finalModelsUrl, localVariableConfig.headers, requestBody.toString())

        val response = httpClient.request {
            for ((key, value) in localVariableConfig.queryParams) {
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", serviceName)
                requestHelper.addQueryParams(this, localVariableConfig.queryParams)
            }
            method = HttpMethod.Post
            requestHelper.addHeaders(this, localVariableConfig.headers)

            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                val contentTypeHeader = localVariableConfig.headers[HttpHeaders.ContentType]
                contentType(contentTypeHeader?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())

                setBody(requestBody)
            }
        }

        // UserLayersResponse is the import alias for GetUserLayersResponseApiDTO.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<UserLayersResponse>()))
    }

    /**
     * @return ApiResponse with responseType LayersInfoDto
     */
    open suspend fun importIcs(layer: String?, url: String?): ApiResponse {
        val localVariableAuthNames = emptyList<String>()

        // Each form field is added only when its argument is non-null, so passing two nulls sends
        // an empty form. When both are present, url is appended before layer.
        val formParts = formData {
            if (url != null) {
                append("url", url)
            }
            if (layer != null) {
                append("layer", layer)
            }
        }
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // Built like the others, but this config goes to the inherited request function rather
        // than through the inline "_models" wrapping.
        val localVariableConfig = ApiRequest(
            method = HttpMethod2.POST,
            path = "/do-import-ics",
            headers = localVariableHeaders,
            query = localVariableQuery,
            false
        )

        // Any VPN loading, authentication and URL handling for this upload happens inside the
        // inherited request function, not inline as in the other methods.
        val response = request(localVariableConfig, formParts, localVariableAuthNames)

        // Tagged to be decoded as LayersInfoDto.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<LayersInfoDto>()))
    }

    /**
     * @return ApiResponse with responseType StatusResult
     */
    open suspend fun toggleLayer(body: ToggleLayerRequestApiDto?): ApiResponse {
        val localVariableAuthNames = emptyList<String>()

        val localVariableBody: ToggleLayerRequestApiDto? = body
        val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // The path "/do-toggle-layer" yields the model name "do-toggle-layer".
        val localVariableConfig = ApiRequest(
            method = HttpMethod2.POST,
            path = "/do-toggle-layer",
            headers = localVariableHeaders,
            query = localVariableQuery,
            false
        )

        val requestConfig = requestHelper
        val httpClient = httpClient
        val vpnService = vpnService
        val baseUrl = baseUrl
        val authentications = authentications

        // The VPN source is loaded first here as well, before authentications are applied.
        vpnService.load()

        requestConfig.applyAuthentications(localVariableConfig, localVariableAuthNames, authentications)

        // Model name sent in the "_models" query parameter
        val serviceName = localVariableConfig.path.trim('/')

        // A toggle DTO that encodes to a JSON object is sent field for field; null or a non-object
        // encoding sends {}.
        val jsonBody: JsonObject = if (localVariableBody != null && (localVariableBody as Any) != EmptyContent) {
            val jsonElement = Json.encodeToJsonElement(localVariableBody)
            (jsonElement as? JsonObject) ?: JsonObject(emptyMap())
        } else {
            JsonObject(emptyMap())
        }

        val finalModelsUrl = URLBuilder(baseUrl).apply {
            parameters.append("_models", serviceName)
            requestHelper.addQueryParams(this, localVariableConfig.queryParams)
        }.buildString()

        // Wrapped under "do-toggle-layer", the same name sent in the "_models" query parameter.
        val requestBody = requestHelper.wrapBody(serviceName, jsonBody)

        requestHelper.logRequest("POST", finalModelsUrl, localVariableConfig.headers, requestBody.toString())

        val response = httpClient.request {
            for ((key, value) in localVariableConfig.queryParams) {
                parameter(key, if (value.size == 1) value.first() else value)
            }
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", serviceName)
                requestHelper.addQueryParams(this, localVariableConfig.queryParams)
            }
            method = HttpMethod.Post
            requestHelper.addHeaders(this, localVariableConfig.headers)

            if (localVariableConfig.method in listOf(HttpMethod2.PUT, HttpMethod2.POST, HttpMethod2.PATCH)) {
                val contentTypeHeader = localVariableConfig.headers[HttpHeaders.ContentType]
                contentType(contentTypeHeader?.let { ContentType.parse(it) } ?: ContentType.Application.Json)
                header(HttpHeaders.Accept, ContentType.Application.Json.toString())

                setBody(requestBody)
            }
        }

        // Tagged as StatusResult, matching deleteLayer.
        return ApiResponse(response, ResponseTypeInfo(typeInfo<StatusResult>()))
    }
}
