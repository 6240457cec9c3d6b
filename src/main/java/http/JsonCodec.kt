/*
 * Shared kotlinx.serialization Json instance with helpers that turn serializable values into JSON
 * strings and back, all using one fixed configuration.
 */
package http

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

internal object JsonCodec {
    private val JSON = Json {
        configureJson(this)
    }

    private fun configureJson(builder: JsonBuilder) {
        // Input fields with no matching property are skipped, lenient parsing accepts unquoted
        // keys and strings, and a null or unknown enum value falls back to the property default.
        builder.ignoreUnknownKeys = true
        builder.isLenient = true
        builder.coerceInputValues = true
    }

    fun <T> decode(serializer: KSerializer<T>, string: String): T {
        return JSON.decodeFromString(serializer, string)
    }

    fun <T> encode(serializer: KSerializer<T>, json: T): String {
        return JSON.encodeToString(
            serializer = serializer,
            value = json,
        )
    }
}
