/*
 * Sends the user's answer to an event invitation. ReplyRepositoryImpl turns
 * ChangeUserDecisionParams into an update-event DTO, drops its null fields, adds the optional
 * reason and posts the result through ReplyApiClient. ReplyApiClient wraps the body as an
 * update-event model under the _models query parameter. The answer is checked in two stages: first
 * the HTTP status, then the single part of the decoded envelope. Either failure is thrown as the
 * API's network error.
 */
package app.reply.network

import app.api.ApiClient
import app.api.ApiEnvelope
import app.api.ApiResponse
import app.api.ResponseTypeInfo
import app.api.StatefulSource
import app.events2.ChangeUserDecisionParams
import app.events3.toApiString
import calendar.event.api.CreateEventRequestApiDTO
import calendar.event.api.UserAvailableStatus
import calendar.event.api.UserDecisionStatus
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.contentType
import io.ktor.http.takeFrom
import io.ktor.util.reflect.typeInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

/** The calendar API's client for replies: my answer goes as an update-event model. */
open class ReplyApiClient(
    baseUrl: String,
    engine: HttpClientEngine?,
    handler: ((HttpClientConfig<*>) -> Unit)?,
    checkVPNService: StatefulSource,
) : ApiClient(baseUrl, engine, handler, checkVPNService) {

    /**
     * The response body is not read here; the caller reads it once as text.
     */
    open suspend fun updateEvent(body: JsonObject): ApiResponse {
        vpnService.load()
        val response = httpClient.request {
            url {
                takeFrom(URLBuilder(baseUrl))
                parameter("_models", "update-event")
            }
            method = HttpMethod.Post
            contentType(ContentType.Application.Json)
            setBody(ApiClient.buildModelsJson("update-event", body))
        }
        return ApiResponse(response, ResponseTypeInfo(typeInfo<JsonObject>()))
    }
}

/** Sends my answer to an invitation through the calendar API. */
interface ReplyRepository {
    suspend fun request(params: ChangeUserDecisionParams)
}

/**
 * api is called on each request, so each reply uses whichever client the lambda returns at that
 * moment.
 */
class ReplyRepositoryImpl(
    private val api: () -> ReplyApiClient,
    private val json: Json,
) : ReplyRepository {

    /**
     * The decision, with the occurrence it is for (startTs) or the whole series (applyToAll); the
     * comment travels as reason. An answer other than "ok" throws the API's error.
     */
    override suspend fun request(params: ChangeUserDecisionParams): Unit = withContext(Dispatchers.IO) {
        // first throws when no decision's string matches apiName. valueOf throws when the
        // lowercased availability name has no constant. applyToAll is sent as applyToFuture.
        val dto = CreateEventRequestApiDTO(
            id = params.eventId.realId,
            instanceStartTs = params.startTs?.toApiString(),
            decision = UserDecisionStatus.entries.first { it.toString() == params.decision.apiName },
            availability = params.availability?.let { UserAvailableStatus.valueOf(it.name.lowercase()) },
            tz = params.timeZone.id,
            applyToFuture = params.applyToAll,
        )
        // Fields left unset are not sent: the API would read a null as "clear it".
        val fields = json.encodeToJsonElement(dto).jsonObject.filterValues { it !is JsonNull }
        // The reason is added after the null filter, so a null reason adds no key at all.
        val body = JsonObject(params.reason?.let { fields + ("reason" to JsonPrimitive(it)) } ?: fields)
        val response = api().updateEvent(body)
        // The body is read once, and that text serves the log, the HTTP error and the envelope
        // decode.
        val text = response.httpResponse.bodyAsText()
        response.logResponse(text)
        if (!response.success) {
            response.throwNetworkException(text)
        }
        val envelope = json.decodeFromString<ApiEnvelope>(text)
        // single throws unless the envelope holds exactly one part.
        val part = envelope.data.single()
        // An HTTP success can still carry a failed part; its message, details and request id go
        // into the thrown error.
        if (part.status != "ok") {
            response.throwNetworkException(part.message, null, part.details, envelope.requestId)
        }
    }
}
