/*
 * Sends calendar-layer requests through the LayerApi returned by invoking the `api` factory on
 * each call, and turns the replies into results or exceptions. Every public method runs on
 * Dispatchers.IO and follows the same path. It reads and caches the body text and logs it, throws
 * on an unsuccessful HTTP call, then decodes the text as an ApiEnvelope and looks only at its
 * first data entry. That entry is accepted only when its status is "ok" and its model equals the
 * request's "_models" query parameter. Otherwise its message, details, derived code and request id
 * go to throwNetworkException. loadAll also reports empty layer lists to analytics.
 */
package app.calendar.importer2

import api.model.layers.CreateLayerResponseApiDTO as CreateLayerResponseApiDto
import api.model.layers.DeleteLayerRequestApiDTO as DeleteLayerRequestApiDto
import api.model.layers.StatusResult
import api.model.layers.ToggleLayerRequestApiDTO as ToggleLayerRequestApiDto
import api.model.layers.GetUserLayersResponseApiDTO as UserLayersResponse
import app.analytics.LayersAnalyticsUseCase
import app.response.toMap
import app.api.ApiResponse as ApiCall
import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.HttpClientPlugins
import app.calendar.layer.CalendarLayer
import app.calendar.layer.CalendarLayerCreate
import app.calendar.layer.CalendarLayerUpdate
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull

/**
 * The same Json instance decodes both the outer envelope and the inner payload, so its
 * configuration applies to both.
 */
class LayersRepositoryImpl(
    private val api: () -> LayerApi,
    private val json: Json,
    private val getLayersAnalyticsUseCase: LayersAnalyticsUseCase
) : SyncRepository {
    override suspend fun insert(layer: CalendarLayerCreate) = withContext(Dispatchers.IO) {
        val dto = layer.toEventDto()
        // An empty converted name throws IllegalArgumentException before any request is sent.
        require(dto.name.isNotEmpty())

        val apiCall = api().createLayer(dto)
        // The body is read before the success check so that the log and both error paths use the
        // same text.
        val raw = apiCall.readBody()
        apiCall.logResponse(raw)

        // A failed HTTP call is reported with the raw body text, before any attempt to parse the
        // envelope.
        if (!apiCall.success) {
            apiCall.throwNetworkException(raw)
        }

        // Malformed text makes decode throw a SerializationException, and an empty data list makes
        // first() throw NoSuchElementException.
        val envelope = decode<ApiEnvelope>(raw)
        val data = envelope.data.first()

        // The answer only counts when it belongs to the requested model.
        if (data.status == "ok" && data.model == apiCall.response.call.request.url.parameters["_models"]) {
            // Both answer shapes decode into the same DTO. An ErrorPart gives null, which the `!!`
            // below turns into a NullPointerException.
            val response = when (data) {
                is ApiEnvelopeData.ErrorPart -> null
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<CreateLayerResponseApiDto?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<CreateLayerResponseApiDto?>(data.data)
            }
            val result = response!!
            // A null models list is accepted; only a present but empty list is rejected.
            if (result.models?.isEmpty() == true) {
                throw IllegalStateException()
            }
            // Returns Unit from withContext and skips the error report below.
            return@withContext
        }

        // Reached when the status is not "ok" or the model does not match. The status code comes
        // from errorCode on the same details object.
        with(apiCall) {
            throwNetworkException(
                data.message,
                statusCode = errorCode(data.details),
                details = data.details,
                requestId = envelope.requestId
            )
        }
    }

    override suspend fun updateVersion(id: Long, recipientLayerId: Long?) = withContext(Dispatchers.IO) {
        // updateVersion sends a deleteLayer request for id, with recipientLayerId passed through
        // unchanged, including null.
        val dto = DeleteLayerRequestApiDto(id = id, recipientLayerId = recipientLayerId)
        val apiCall = api().deleteLayer(dto)
        val raw = apiCall.readBody()
        apiCall.logResponse(raw)

        if (!apiCall.success) {
            apiCall.throwNetworkException(raw)
        }

        val envelope = decode<ApiEnvelope>(raw)
        val data = envelope.data.first()

        if (data.status == "ok" && data.model == apiCall.response.call.request.url.parameters["_models"]) {
            val response = when (data) {
                is ApiEnvelopeData.ErrorPart -> null
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<StatusResult?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<StatusResult?>(data.data)
            }
            val result = response!!
            // The payload must report "ok" as well, in addition to the envelope entry's "ok"
            // checked above.
            if (result.status != "ok") {
                throw IllegalStateException()
            }
            return@withContext
        }

        with(apiCall) {
            throwNetworkException(
                data.message,
                statusCode = errorCode(data.details),
                details = data.details,
                requestId = envelope.requestId
            )
        }
    }

    override suspend fun loadAll(): List<CalendarLayer> = withContext(Dispatchers.IO) {
        val apiCall = api().getUserLayers()
        val raw = apiCall.readBody()
        apiCall.logResponse(raw)
        if (!apiCall.success) {
            apiCall.throwNetworkException(raw)
        }

        val envelope = decode<ApiEnvelope>(raw)
        val data = envelope.data.first()

        // If the request URL has no "_models" parameter, the lookup gives null, so the check
        // passes only when data.model is also null.
        if (data.status == "ok" && data.model == apiCall.response.call.request.url.parameters["_models"]) {
            val response = when (data) {
                is ApiEnvelopeData.ErrorPart -> null
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<UserLayersResponse?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<UserLayersResponse?>(data.data)
            }
            // A null payload or a null layers field fails with this message rather than returning
            // an empty list.
            val layers = response?.layers ?: throw NullPointerException("Response body is null")
            if (layers.isEmpty()) {
                // An empty list is still returned below. The envelope entry, converted with toMap,
                // is only recorded for analytics first.
                getLayersAnalyticsUseCase.track(data.toMap())
            }
            layers.map { apiModel -> apiModel.toEventModel() }
        } else {
            with(apiCall) {
                throwNetworkException(
                    data.message,
                    statusCode = errorCode(data.details),
                    details = data.details,
                    requestId = envelope.requestId
                )
            }
        }
    }

    override suspend fun delete(layer: CalendarLayerUpdate) = withContext(Dispatchers.IO) {
        // delete converts the layer with toEventDetailsDto and sends it through updateLayer. The
        // reply is then checked exactly as in insert.
        val dto = layer.toEventDetailsDto()
        require(dto.name.isNotEmpty())

        val apiCall = api().updateLayer(dto)
        val raw = apiCall.readBody()
        apiCall.logResponse(raw)

        if (!apiCall.success) {
            apiCall.throwNetworkException(raw)
        }

        val envelope = decode<ApiEnvelope>(raw)
        val data = envelope.data.first()

        if (data.status == "ok" && data.model == apiCall.response.call.request.url.parameters["_models"]) {
            val response = when (data) {
                is ApiEnvelopeData.ErrorPart -> null
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<CreateLayerResponseApiDto?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<CreateLayerResponseApiDto?>(data.data)
            }
            val result = response!!
            if (result.models?.isEmpty() == true) {
                throw IllegalStateException()
            }
            return@withContext
        }

        with(apiCall) {
            throwNetworkException(
                data.message,
                statusCode = errorCode(data.details),
                details = data.details,
                requestId = envelope.requestId
            )
        }
    }

    override suspend fun setDirty(id: Long, on: Boolean) = withContext(Dispatchers.IO) {
        // setDirty sends toggleLayer with the on flag. The reply must carry a StatusResult whose
        // status is "ok".
        val dto = ToggleLayerRequestApiDto(id = id, on = on)
        val apiCall = api().toggleLayer(dto)
        val raw = apiCall.readBody()
        apiCall.logResponse(raw)

        if (!apiCall.success) {
            apiCall.throwNetworkException(raw)
        }

        val envelope = decode<ApiEnvelope>(raw)
        val data = envelope.data.first()

        if (data.status == "ok" && data.model == apiCall.response.call.request.url.parameters["_models"]) {
            val response = when (data) {
                is ApiEnvelopeData.ErrorPart -> null
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<StatusResult?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<StatusResult?>(data.data)
            }
            val result = response!!
            if (result.status != "ok") {
                throw IllegalStateException()
            }
            return@withContext
        }

        with(apiCall) {
            throwNetworkException(
                data.message,
                statusCode = errorCode(data.details),
                details = data.details,
                requestId = envelope.requestId
            )
        }
    }

    // The body text is cached in the call attributes so it is read only once.
    private suspend fun ApiCall.readBody(): String {
        // Later calls for the same response find the stored text under responseBodyKey and skip
        // bodyAsText.
        val call = response.call
        return call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: response.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }
    }

    // A numeric "code" wins over "status"; the textual code AUTH_NO_AUTH stands for 401.
    private fun errorCode(errors: JsonObject?): Int? {
        // Example: {"status":500} gives 500; {"status":403,"code":"FOO"} keeps 403;
        // {"status":500,"code":"AUTH_NO_AUTH"} gives 401; {"status":"x"} gives null.
        if (errors == null) return null
        val codeValue = errors["code"] as? JsonPrimitive
        val statusValue = errors["status"] as? JsonPrimitive
        var result: Int? = null
        // A status that is missing or not numeric leaves the result null.
        if (statusValue != null) {
            result = statusValue.intOrNull
        }
        if (codeValue != null) {
            // A text code other than AUTH_NO_AUTH leaves the status-derived result untouched.
            if (codeValue.intOrNull == null) {
                if (codeValue.content == "AUTH_NO_AUTH") {
                    result = 401
                }
            } else {
                result = codeValue.intOrNull
            }
        }
        return result
    }

    /**
     * Reified T lets decodeFromString look up the serializer for the concrete envelope type at the
     * call site.
     */
    private inline fun <reified T> decode(body: String): T {
        return json.decodeFromString<T>(body)
    }
}
