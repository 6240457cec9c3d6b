/*
 * Lookup helpers that return null instead of throwing when the key is absent; optString also turns
 * an empty string into null.
 */
package app.chat

import org.json.JSONObject

fun JSONObject.optString(key: String): String? {
    return if (has(key)) {
        val value = getString(key)

        if (value.isNotEmpty()) value else null
    } else {
        null
    }
}

fun JSONObject.optInt(key: String): Int? {
    // A present value of the wrong type still throws JSONException.
    return if (has(key)) getInt(key) else null
}

fun JSONObject.optLong(key: String): Long? {
    return if (has(key)) getLong(key) else null
}

fun JSONObject.optJSONObject(key: String): JSONObject? {
    return if (has(key)) getJSONObject(key) else null
}
