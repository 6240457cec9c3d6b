/*
 * Chooses success or error decoding from the top-level "status" string: "ok" or "success" gives
 * success data, "error" gives error data, and anything else, including a missing key, throws.
 * ApiResult's own annotation names this class, and ApiResultSerializer is an alias.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * @suppress
 */
class StatusTypeSerializer<T, E : ResponseError>(
    private val dataSerializer: KSerializer<T>,
    private val errorDataSerializer: KSerializer<E>
): JsonContentPolymorphicSerializer<ApiResult<*, *>>(ApiResult::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ApiResult<*, *>> {
        // content is the unquoted text, so a JSON null status yields "null" and falls to the
        // throw.
        return when (element.jsonObject["status"]?.jsonPrimitive?.content) {
            "ok", "success" -> SuccessResultSerializer(dataSerializer)
            "error" -> ErrorResultSerializer(errorDataSerializer)
            else -> throw Exception("Unknown Module: key 'type' not found or does not matches any module type")
        }
    }
}

typealias ApiResultSerializer<T, E> = StatusTypeSerializer<T, E>
