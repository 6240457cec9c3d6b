/*
 * Typed lookups on a nullable JsonObject: each returns null, rather than throwing, when the
 * receiver is null, the key is missing, or the element is of another JSON kind.
 */
package calendar.event.api

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

internal fun JsonObject?.getBoolean(key: String): Boolean? = this?.let {
    it[key]?.takeIf { element -> element is JsonPrimitive }?.jsonPrimitive
}?.let {
    it.booleanOrNull
}

/**
 * The takeIf kind check comes first because jsonArray throws on non-array elements.
 */
internal fun JsonObject?.getArray(key: String): JsonArray? = this?.let {
    it[key]?.takeIf { element -> element is JsonArray }?.jsonArray
}

internal fun JsonObject?.getObject(key: String): JsonObject? = this?.let {
    it[key]?.takeIf { element -> element is JsonObject }?.jsonObject
}

/**
 * longOrNull parses the primitive's content, so 1.5 or JSON null yields null.
 */
internal fun JsonObject?.getLong(key: String): Long? = this?.let {
    it[key]?.takeIf { element -> element is JsonPrimitive }?.jsonPrimitive
}?.let { it.longOrNull }

/**
 * Non-string primitives come back as their text, so 5 gives "5", while JSON null gives null.
 */
internal fun JsonObject?.getString(key: String): String? = this?.let {
    it[key]?.takeIf { element -> element is JsonPrimitive }?.jsonPrimitive
}?.let {
    it.contentOrNull
}
