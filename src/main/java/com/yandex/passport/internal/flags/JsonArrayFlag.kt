/*
 * Parses a stored JSON array string into a list of strings for a flag.
 */
package com.yandex.passport.internal.flags

import org.json.JSONArray

/**
 * Collection of strings presented as json array
 */
class JsonArrayFlag(key: kotlin.String, defaultValue: kotlin.collections.List<kotlin.String>) : com.yandex.passport.internal.flags.Flag<kotlin.collections.List<kotlin.String>>(key, defaultValue, com.yandex.passport.internal.flags.Flag.FlagType.JSON_ARRAY) {

    override fun parse(value: kotlin.String?) : kotlin.collections.List<kotlin.String> =
        if (value == null) {
            defaultValue
        } else try {
            // optString renders non-string elements as text, so [1,"a"] becomes ["1","a"].
            val jsonArray = JSONArray(value)
            (0 until jsonArray.length()).map(jsonArray::optString)
        } catch (e: Exception) {
            // Malformed JSON, such as a bare word, lands here and yields defaultValue instead of
            // throwing.
            defaultValue
        }
}
