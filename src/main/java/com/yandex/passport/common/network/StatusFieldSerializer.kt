/*
 * Picks success or error decoding from a nested status.status value; a missing outer "status" key
 * means error.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class StatusFieldSerializer<T, E: ResponseError>(
    private val dataSerializer: KSerializer<T>,
    private val errorDataSerializer: KSerializer<E>
) : JsonContentPolymorphicSerializer<ApiResult<*, *>>(ApiResult::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ApiResult<*, *>> {
        val statusObject = element.jsonObject["status"] ?: return ErrorResultSerializer(errorDataSerializer)
        val statusField = statusObject.jsonObject["status"]?.jsonPrimitive
        // toString gives the JSON form, so a string "1" becomes a quoted text that fails the match
        // while number 1 matches, and a missing inner key gives "null".
        return when (statusField.toString()) {
            "1" -> SuccessResultSerializer(dataSerializer)
            else -> ErrorResultSerializer(errorDataSerializer)
        }
    }
}
