package api.dto

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Returns null when the key is missing or its value is not a primitive holding an int
public fun JsonObject?.getInteger(key: String): Int? =
    (this?.get(key) as? JsonPrimitive)?.jsonPrimitive?.intOrNull

// Returns null when the key is missing or its value is not a JSON object
public fun JsonObject?.getObject(key: String): JsonObject? =
    (this?.get(key) as? JsonObject)?.jsonObject
