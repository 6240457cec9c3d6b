/*
 * Sends marks to a marks service or reads them back, and turns the reply into a list of ZentaRel.
 * Both methods take the same steps in the same order. They read the body once and log it, then
 * fail on an unsuccessful HTTP reply. Next they decode an envelope and check its first data part:
 * its status must be "ok" and its model must equal the request's "_models" query parameter.
 * Finally they decode a UserMarksResponse and keep only marks whose displayOrder is not -1.
 */
package app.marks2

import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.HttpClientPlugins
import app.calendar.marks.UpdateMarksRequestDTO as UpdateMarksRequest
import app.calendar.marks.UserMarksResponse
import app.zentarel.ZentaRel
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull

/**
 * api is a factory called once per request, so each call uses whatever client it returns at that
 * moment; json is the receiver for every decode below.
 */
class RemoteRepository(
    private val api: () -> MarksClient,
    private val json: Json,
) : MarksNetworkSource {

    /**
     * Each ZentaRel is mapped with toMark and the whole list is wrapped in one UpdateMarksRequest.
     * The result is the marks the server returns, not the list passed in, and the work runs on
     * Dispatchers.IO.
     */
    override suspend fun pushMarks(list: List<ZentaRel>): List<ZentaRel> = withContext(Dispatchers.IO) {
        val apiResponse = api().updateMarksBatch(list.map(::toMark).let(::UpdateMarksRequest))
        with(json) {
            // The body text is cached on the call so it is only read once.
            val call = apiResponse.response.call
            // If another reader already stored the text under responseBodyKey, that text is reused
            // instead of reading the body again.
            val body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
                ?: apiResponse.response.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }
            // The body is logged before the success check, so a failed reply is logged too.
            apiResponse.logResponse(body)
            if (!apiResponse.isSuccessful) {
                apiResponse.throwNetworkException(body)
            }
            val response: ApiEnvelope = decodeFromString(body)
            // first() throws NoSuchElementException when the envelope's data list is empty, and
            // any parts after the first are ignored.
            val data = response.data.first()
            // If the request URL has no "_models" parameter, the model is compared with null.
            if (!data.status.equals("ok") || data.model != apiResponse.response.call.request.url.parameters["_models"]) {
                val error = data.details
                // Worked cases: details {"status":403,"code":"AUTH_NO_AUTH"} gives 401.
                // {"code":500} gives 500. {"code":"OTHER","status":409} keeps 409. With no
                // details, or neither key present, status stays null.
                var status: Int? = null
                if (error != null) {
                    val code = error["code"] as? JsonPrimitive
                    val statusValue = error["status"] as? JsonPrimitive
                    if (statusValue != null) {
                        status = statusValue.intOrNull
                    }
                    // An error code takes precedence over the status; a missing auth maps to 401.
                    if (code != null) {
                        if (code.intOrNull == null) {
                            if (code.content == "AUTH_NO_AUTH") {
                                status = 401
                            }
                        } else {
                            status = code.intOrNull
                        }
                    }
                }
                // This passes the part's message, the derived status, the raw details and the
                // envelope's requestId.
                apiResponse.throwNetworkException(
                    message = data.message,
                    statusCode = status,
                    details = error,
                    requestId = response.requestId,
                )
            }
            // Object and array parts both decode into UserMarksResponse?, and ErrorPart gives
            // null. A null result then fails at the !! with a NullPointerException. Any other
            // subtype raises IllegalArgumentException.
            val result = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> decodeFromJsonElement<UserMarksResponse?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> decodeFromJsonElement<UserMarksResponse?>(data.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            (data to result).second!!.marks
        }.filter { it.displayOrder != -1 }.map { mark -> mark.toZentaRel() }
    }

    /**
     * This takes the same path as pushMarks, except the request is getUserMarks and sends no
     * marks.
     */
    override suspend fun fetchMarks(): List<ZentaRel> = withContext(Dispatchers.IO) {
        val apiResponse = api().getUserMarks()
        with(json) {
            // The body text is cached on the call so it is only read once.
            val call = apiResponse.response.call
            val body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
                ?: apiResponse.response.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }
            // As in pushMarks, a failed reply is logged before the success check.
            apiResponse.logResponse(body)
            if (!apiResponse.isSuccessful) {
                apiResponse.throwNetworkException(body)
            }
            val response: ApiEnvelope = decodeFromString(body)
            val data = response.data.first()
            // Same rejection rule and status derivation as in pushMarks, with the same worked
            // cases.
            if (!data.status.equals("ok") || data.model != apiResponse.response.call.request.url.parameters["_models"]) {
                val error = data.details
                var status: Int? = null
                if (error != null) {
                    val code = error["code"] as? JsonPrimitive
                    val statusValue = error["status"] as? JsonPrimitive
                    if (statusValue != null) {
                        status = statusValue.intOrNull
                    }
                    // An error code takes precedence over the status; a missing auth maps to 401.
                    if (code != null) {
                        if (code.intOrNull == null) {
                            if (code.content == "AUTH_NO_AUTH") {
                                status = 401
                            }
                        } else {
                            status = code.intOrNull
                        }
                    }
                }
                apiResponse.throwNetworkException(
                    message = data.message,
                    statusCode = status,
                    details = error,
                    requestId = response.requestId,
                )
            }
            // Marks with displayOrder -1 are dropped after decoding, and each remaining mark is
            // converted with toZentaRel.
            val result = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> decodeFromJsonElement<UserMarksResponse?>(data.data)
                is ApiEnvelopeData.AnswerPartArray -> decodeFromJsonElement<UserMarksResponse?>(data.data)
                is ApiEnvelopeData.ErrorPart -> null
                else -> throw IllegalArgumentException()
            }
            (data to result).second!!.marks
        }.filter { it.displayOrder != -1 }.map { mark -> mark.toZentaRel() }
    }

}
