/*
 * Posts e-mails to the social-avatars endpoint and maps the answer to avatar entries for each
 * e-mail. The body is read once, logged and checked for HTTP success, then decoded as the API
 * envelope. Only the envelope's first part is used.
 */
package app.api2

import app.api.ApiEnvelope
import app.api.ApiEnvelopeData
import app.api.HttpClientPlugins
import app.social.SocialAvatarApi
import com.yandex.calendar.socialAvatars.api.model.socialAvatars.SocialAvatarsRequestDTO
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import social.avatars.SocialAvatarDTO
import translation.TranslationEntry
import translation.TranslationValue

/** Loads social avatars through the calendar API's social-avatars model. */
class ModelsRepository(
    private val api: () -> SocialAvatarApi,
    private val json: Json,
) {
    /** Each requested e-mail the answer names, with its avatars (none when the server finds it invalid). */
    suspend fun loadModels(emails: List<String>): Map<String, List<TranslationEntry>> = withContext(Dispatchers.IO) {
        val response = api().socialAvatarsPost(SocialAvatarsRequestDTO(emails))
        val call = response.response.call
        // A body already stored on the call under the shared key is reused. Otherwise the text
        // that is read is stored back there, so later readers of this call get the same text.
        val body = call.attributes.getOrNull(HttpClientPlugins.responseBodyKey)
            ?: response.response.bodyAsText().also { call.attributes.put(HttpClientPlugins.responseBodyKey, it) }
        response.logResponse(body)
        if (!response.success) response.throwNetworkException(body)
        val envelope = json.decodeFromString<ApiEnvelope>(body)
        val part = envelope.data.first()
        // A part of any other kind, or a status other than "ok", raises with the part's message
        // and details and the envelope's request id.
        if (part !is ApiEnvelopeData.AnswerPartObject || part.status != "ok") {
            response.throwNetworkException(part.message, details = part.details, requestId = envelope.requestId)
        }
        // The part's data is decoded as a map from e-mail to avatar record.
        json.decodeFromJsonElement<Map<String, SocialAvatarDTO>>(part.data).mapValues { (_, dto) ->
            if (dto.valid == false) emptyList()
            else listOf(TranslationEntry(dto.mono, dto.color, dto.ava?.url?.let { TranslationValue(it) }))
        }
    }
}
