/*
 * Runs one API request, reads the response body once, logs it, and turns it into user info or a
 * thrown network exception. A non-success HTTP status throws before any JSON is parsed. Otherwise
 * the body is decoded as an envelope, and only its first data part is checked. A matching ok
 * answer is decoded into the user-info response. Anything else has its message, details, request
 * id and derived code passed to throwNetworkException.
 */
package app.pipeline

import app.api.ApiEnvelope as ApiErrorEnvelope
import app.api.ApiEnvelopeData
import app.api.HttpClientPlugins
import veltevan.userinfo.VeltevanUserInfoResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.intOrNull

/**
 * A [Resolver] backed by a REST API.
 *
 * The response body is stored in the call attributes, so it is read from the network only once.
 */
public class RemoteRepository(
    private val api: () -> PipelineClient,
    private val json: Json,
) : Resolver {

    /**
     * Work runs on the IO dispatcher, and api is invoked anew on every resolve call.
     */
    override suspend fun resolve() = withContext(Dispatchers.IO) {
        val result = api().execute()

        val call = result.response.call
        val key = HttpClientPlugins.responseBodyKey

        // Reuses a body already stored under responseBodyKey; the body is read and stored only
        // when none is there.
        val responseBody = call.attributes.getOrNull(key) ?: result.response.bodyAsText().also {
            call.attributes.put(key, it)
        }
        result.logResponse(responseBody)

        if (!result.isSuccessful) {
            result.throwNetworkException(responseBody)
        }

        val envelope = json
            .decodeFromString<ApiErrorEnvelope>(responseBody)

        // first() throws NoSuchElementException when the envelope holds no data parts.
        val data = envelope.data.first()

        // The answer counts only if its model equals the request's _models query parameter;
        // otherwise even an ok part takes the error branch.
        if (data.status == "ok" && data.model == result.response.call.request.url.parameters["_models"]) {
            val decoded = when (data) {
                is ApiEnvelopeData.AnswerPartObject -> data to json.decodeFromJsonElement<VeltevanUserInfoResponse?>(
                    data.data
                )
                is ApiEnvelopeData.AnswerPartArray -> data to json.decodeFromJsonElement<VeltevanUserInfoResponse?>(
                    data.data
                )
                is ApiEnvelopeData.ErrorPart -> data to null
                else -> throw IllegalArgumentException()
            }
            decoded.second!!.toUserInfo()

        } else {
            val message = data.message
            val error = data.details
            val requestId = envelope.requestId
            // A numeric "code" wins over "status"; a textual AUTH_NO_AUTH code means 401.
            var code: Int? = null
            val details = data.details
            if (details != null) {
                val codeValue = details["code"] as? JsonPrimitive
                val status = details["status"] as? JsonPrimitive
                // Example: status 503 with code "AUTH_NO_AUTH" gives 401, while status 503 with
                // any other textual code keeps 503.
                if (status != null) {
                    code = status.intOrNull
                }
                if (codeValue != null) {
                    if (codeValue.intOrNull == null) {
                        if (codeValue.content == "AUTH_NO_AUTH") {
                            code = 401
                        }
                    } else {
                        code = codeValue.intOrNull
                    }
                }
            }
            result.throwNetworkException(message, code, error, requestId)
        }
    }
}
