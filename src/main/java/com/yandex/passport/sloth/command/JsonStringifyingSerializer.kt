/*
 * Re-encodes any JSON value as its own JSON text, so a String property holds raw JSON for a later
 * typed decode.
 */
package com.yandex.passport.sloth.command

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

internal object JsonStringifyingSerializer : JsonTransformingSerializer<String>(String.serializer()) {
    override fun transformDeserialize(element: JsonElement): JsonElement {
        // An object {"a":1} becomes that text, and a string value keeps its quotes.
        return JsonPrimitive(element.toString())
    }
}
