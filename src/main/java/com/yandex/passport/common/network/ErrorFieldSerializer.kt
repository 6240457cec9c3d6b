/*
 * Decodes a JSON object into ApiResult, reading it as error data when it has an "error" key and as
 * success data otherwise.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

class ErrorFieldSerializer<T, E: ResponseError>(
    private val dataSerializer: KSerializer<T>,
    private val errorDataSerializer: KSerializer<E>
): JsonContentPolymorphicSerializer<ApiResult<*, *>>(ApiResult::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ApiResult<*, *>> {
        return when {
            // A JSON null value still counts as present; only a missing key yields null here.
            element.jsonObject["error"] == null -> SuccessResultSerializer(dataSerializer)
            else -> ErrorResultSerializer(errorDataSerializer)
        }
    }
}
