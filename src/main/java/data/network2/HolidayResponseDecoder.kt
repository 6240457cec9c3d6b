/*
 * Fetches translation data from a mobile translations API and turns the wrapped JSON answer into
 * either a payload or a thrown network exception. Both public methods run the same steps: make the
 * call, take the body text, log it, raise on a non-success response, decode the envelope and
 * inspect its first data part. A part with status "ok" and the requested model is decoded into the
 * result; any other part becomes an exception whose status code is taken from the part's details.
 */
package data.network2

import api.model.TranslationKey
import api.model.TranslationVersionResponse
import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.HttpClientPlugins
import app.translations3.MobileTranslationsApi
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull

/**
 * The API is supplied as a function and called on every fetch, so each request uses whatever
 * instance the function returns at that moment.
 */
class HolidayResponseDecoder(
    private val api: () -> MobileTranslationsApi,
    private val json: Json,
) : ResponseSource {
    /**
     * Returns the translations map, outer key then inner key to a TranslationKey, decoded from the
     * first data part of the envelope.
     */
    override suspend fun fetchHolidays(): Map<String, Map<String, TranslationKey>> {
        val response = api().fetchTranslationsJson()
        // Reuses body text already stored on the call when present; otherwise reads it and stores
        // it under the same key, so later readers of this call get the same text without reading
        // the body again.
        val rawBody = response.response.call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: response.response.bodyAsText().also {
                response.response.call.attributes.put(HttpClientPlugins.responseBodyKey, it)
            }
        response.logResponse(rawBody)
        if (!response.success){ response.throwNetworkException(rawBody) }
        val envelope = json.decodeFromString<ApiEnvelope>(rawBody)
        // Only the first part is examined; first() throws NoSuchElementException when the envelope
        // has no parts.
        val data = envelope.data.first()
        // The answer must belong to the model requested in the "_models" query parameter
        return if (data.status == "ok" && data.model == response.response.call.request.url.parameters["_models"]) {
            // Object and array parts are decoded the same way from their data element; an error
            // part yields null.
            val payload: Map<String, Map<String, TranslationKey>>? = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<Map<String, Map<String, TranslationKey>>?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<Map<String, Map<String, TranslationKey>>?>(data.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            payload!!
        } else {
            val errors = data.details
            var status: Int? = null
            if (errors != null) {
                // Status comes from the details "status" value first, then "code" overrides it:
                // {"status": 403, "code": "AUTH_NO_AUTH"} gives 401, {"status": 500, "code": "X"}
                // keeps 500, and {"code": "404"} gives 404 because intOrNull also parses string
                // content; values that are not primitives are ignored.
                val codeValue = errors["code"] as? JsonPrimitive
                val statusValue = errors["status"] as? JsonPrimitive
                if (statusValue != null) {
                    status = statusValue.intOrNull
                }
                if (codeValue != null) {
                    // A non-numeric "AUTH_NO_AUTH" code is reported as HTTP 401
                    status = codeValue.intOrNull ?: if (codeValue.content == "AUTH_NO_AUTH") 401 else status
                }
            }
            response.throwNetworkException(
                message = data.message,
                statusCode = status,
                details = data.details,
                requestId = envelope.requestId
            )
        }
    }

    /**
     * Returns the version number from the translations-version endpoint, using the same body
     * caching, decoding and error steps as fetchHolidays.
     */
    override suspend fun fetchHolidayInfo(): Long {
        val response = api().fetchTranslationsVersion()
        val rawBody = response.response.call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: response.response.bodyAsText().also {
                response.response.call.attributes.put(HttpClientPlugins.responseBodyKey, it)
            }
        response.logResponse(rawBody)
        if (!response.success){ response.throwNetworkException(rawBody) }
        val envelope = json.decodeFromString<ApiEnvelope>(rawBody)
        val data = envelope.data.first()
        // The answer must belong to the model requested in the "_models" query parameter
        return if (data.status == "ok" && data.model == response.response.call.request.url.parameters["_models"]) {
            val payload: TranslationVersionResponse? = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> json.decodeFromJsonElement<TranslationVersionResponse?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> json.decodeFromJsonElement<TranslationVersionResponse?>(data.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            payload!!.version
        } else {
            val errors = data.details
            var status: Int? = null
            if (errors != null) {
                val codeValue = errors["code"] as? JsonPrimitive
                val statusValue = errors["status"] as? JsonPrimitive
                if (statusValue != null) {
                    status = statusValue.intOrNull
                }
                if (codeValue != null) {
                    // A non-numeric "AUTH_NO_AUTH" code is reported as HTTP 401
                    status = codeValue.intOrNull ?: if (codeValue.content == "AUTH_NO_AUTH") 401 else status
                }
            }
            response.throwNetworkException(
                message = data.message,
                statusCode = status,
                details = data.details,
                requestId = envelope.requestId
            )
        }
    }

}
