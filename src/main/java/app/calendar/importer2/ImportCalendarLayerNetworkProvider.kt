/*
 * Sends a calendar layer import to the server and turns the reply into a LayersInfoDto. create
 * passes an ICS URL through LayerApi.importIcs, while update reads a local ICS file and posts it
 * as a multipart upload to "/do-import-ics". Both serialize the CalendarLayerConfig through
 * EventMapper and Json, run on Dispatchers.IO, and read the response body once, caching it on the
 * call. Both then decode the first envelope entry: an "ok" entry yields the layer, and otherwise a
 * status code is derived from the entry's details and passed to throwNetworkException.
 */
package app.calendar.importer2

import busy.CalendarLayerConfig
import io.ktor.client.request.forms.InputProvider
import io.ktor.client.request.forms.formData
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.content.PartData
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.ByteReadPacket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.io.readByteArray
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull
import api.model.layers.LayersInfoDTO as LayersInfoDto
import logging.LogDispatcher
import app.api.ApiClient
import app.api.ApiEnvelope
import app.api.ApiRequest
import app.api.ApiEnvelopeData
import app.api.ApiResponse
import app.api.HttpClientPlugins
import app.api.HttpMethod2
import app.api.ResponseTypeInfo
import okio.FileSystem
import okio.Path.Companion.toPath
import okio.buffer
import okio.use

/**
 * The api factory is invoked on each request, so every call uses whichever LayerApi it returns at
 * that moment.
 */
class ImportCalendarLayerNetworkProvider(
    private val api: () -> LayerApi,
    private val json: Json
) : RemoteEventApi {
    override suspend fun create(
        url: String,
        layerConfig: CalendarLayerConfig
    ): LayersInfoDto = withContext(Dispatchers.IO) {
        // The JSON of the mapped config travels as the "layer" value in both create and update.
        val configDto = EventMapper.toEvent(layerConfig)
        val layerConfigV1 = json.encodeToString(configDto)
        LogDispatcher.debug("ImportCalendarLayerNetworkProvider: Importing calendar from URL: $url")
        LogDispatcher.debug("ImportCalendarLayerNetworkProvider: Layer config: $layerConfigV1")

        val result = api().importIcs(
            layer = layerConfigV1,
            url = url
        )

        // The body text is cached on the call so it is read only once
        val call = result.response.call
        // Reusing the cached text means a body already consumed elsewhere, for example by a
        // logging plugin, is not read a second time.
        val rawBody = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: result.response.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }

        result.logResponse(rawBody)
        if (!result.success) {
            result.throwNetworkException(rawBody)
        }

        val envelope = json.decodeFromString<ApiEnvelope>(rawBody)
        // Only the first entry of the envelope is considered; an empty data list makes first()
        // throw NoSuchElementException.
        val entry = envelope.data.first()
        // With checkModels false the comparison against the "_models" query parameter
        // short-circuits, so any entry whose status is "ok" is accepted.
        val checkModels = false
        if (entry.status == "ok" &&
            (!checkModels || entry.model == result.response.call.request.url.parameters["_models"])
        ) {
            // An ErrorPart, or JSON null in the data, decodes to null, and the non-null assertion
            // below then requires a value to be present.
            val layer = when (entry) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<LayersInfoDto?>(entry.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<LayersInfoDto?>(entry.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            return@withContext layer!!
        }

        // The status code is derived in order: "status" is taken first, a numeric "code" overrides
        // it, and the non-numeric code "AUTH_NO_AUTH" maps to 401. Example:
        // {"status":500,"code":"AUTH_NO_AUTH"} gives 401; {"status":403,"code":"E1"} keeps 403;
        // {"code":409} gives 409.
        var statusCode: Int? = null
        val error = entry.details
        if (error != null) {
            val code = error["code"] as? JsonPrimitive
            val status = error["status"] as? JsonPrimitive
            if (status != null) {
                statusCode = status.intOrNull
            }
            if (code != null) {
                if (code.intOrNull == null) {
                    if (code.content == "AUTH_NO_AUTH") {
                        statusCode = 401
                    }
                } else {
                    statusCode = code.intOrNull
                }
            }
        }
        // The server's message, the derived code, the raw details and the envelope's requestId are
        // all handed on for the error.
        result.throwNetworkException(entry.message, statusCode, entry.details, envelope.requestId)
    }

    override suspend fun update(
        file: String,
        layerConfig: CalendarLayerConfig
    ): LayersInfoDto = withContext(Dispatchers.IO) {
        val configDto = EventMapper.toEvent(layerConfig)
        val layerConfigV1 = json.encodeToString(configDto)
        LogDispatcher.debug("ImportCalendarLayerNetworkProvider: Importing calendar from file: $file")
        LogDispatcher.debug("ImportCalendarLayerNetworkProvider: Layer config: $layerConfigV1")
        // The whole file is loaded into memory, because the upload needs its byte count up front.
        val fileInput = FileSystem.SYSTEM.source(file.toPath()).buffer().use { it.readByteArray() }
        // For "/data/cal/home.ics" this gives "home.ics"; a path without '/' is used unchanged.
        val fileName = file.substringAfterLast('/')

        // Each invocation of the block builds a fresh packet over the same byte array, so the part
        // can be produced more than once.
        val inputProvider = InputProvider(fileInput.size.toLong()) {
            ByteReadPacket(fileInput)
        }
        val layerApi = api()
        val response = ApiClient.executeMultipartRequest(
            layerApi.httpClient,
            layerApi.vpnService,
            layerApi.baseUrl,
            ApiRequest(
                method = HttpMethod2.POST,
                path = "/do-import-ics",
                requiresAuthentication = false,
            ),
            layerApi.authentications,
            formData { append("layer", layerConfigV1) } + PartData.FileItem(
                {
                    // The packet is copied into a new array for the channel and closed in finally,
                    // even if the copy fails.
                    val packet = inputProvider.block()
                    try {
                        ByteReadChannel(packet.readByteArray())
                    } finally {
                        packet.close()
                    }
                },
                {},
                Headers.build {
                    // The disposition pieces are appended as separate values of the same header
                    // name, followed by the content type.
                    append(HttpHeaders.ContentDisposition, "form-data")
                    append(HttpHeaders.ContentDisposition, "name=\"ics\"")
                    append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
                    append(HttpHeaders.ContentType, "text/calendar")
                }
            ),
            emptyList(),
        )
        // Wrapping the raw response in ApiResponse lets update reuse the same logging, success and
        // error helpers as create.
        val result = ApiResponse(
            response = response,
            provider = ResponseTypeInfo(typeInfo<ApiResponse>()),
        )

        // The body text is cached on the call so it is read only once
        val call = result.response.call
        val rawBody = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: result.response.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }

        result.logResponse(rawBody)
        if (!result.success) {
            result.throwNetworkException(rawBody)
        }

        val envelope = json.decodeFromString<ApiEnvelope>(rawBody)
        val entry = envelope.data.first()
        val checkModels = false
        if (entry.status == "ok" &&
            (!checkModels || entry.model == result.response.call.request.url.parameters["_models"])
        ) {
            val layer = when (entry) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<LayersInfoDto?>(entry.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<LayersInfoDto?>(entry.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            return@withContext layer!!
        }

        var statusCode: Int? = null
        val error = entry.details
        if (error != null) {
            val code = error["code"] as? JsonPrimitive
            val status = error["status"] as? JsonPrimitive
            // Same derivation as in create: a missing or non-numeric "status" leaves the code null
            // unless "code" supplies one.
            statusCode = status?.intOrNull
            if (code != null) {
                if (code.intOrNull == null) {
                    if (code.content == "AUTH_NO_AUTH") {
                        statusCode = 401
                    }
                } else {
                    statusCode = code.intOrNull
                }
            }
        }
        result.throwNetworkException(entry.message, statusCode, entry.details, envelope.requestId)
    }
}
