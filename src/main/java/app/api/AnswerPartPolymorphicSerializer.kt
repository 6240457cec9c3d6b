/*
 * Chooses how a JSON answer element decodes into ApiEnvelopeData by looking at the shape of its
 * data field before any decoding happens.
 */
package app.api

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object AnswerPartPolymorphicSerializer :
    JsonContentPolymorphicSerializer<ApiEnvelopeData>(ApiEnvelopeData::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ApiEnvelopeData> {
        // 非对象元素视为没有 data
        val answer =
            runCatching { element.jsonObject }
                .getOrNull()
        val data = answer?.get("data")
        // An array under data, as in {"data":[{}]}, picks the array form; a missing key or a
        // non-object element picks the error form; any other value, even JSON null, picks the
        // object form.
        return when {
            data is JsonArray -> ApiEnvelopeData.AnswerPartArray.Companion.serializer()
            data == null -> ApiEnvelopeData.ErrorPart.Companion.serializer()
            else -> ApiEnvelopeData.AnswerPartObject.Companion.serializer()
        }
    }
}
