/*
 * Reads a JSON string field, treating a missing key, a JSON null and an empty string alike as
 * absent by returning null.
 */
package com.yandex.passport.internal.network

import org.json.JSONException
import org.json.JSONObject

internal object JsonStrings {

    @JvmStatic
    @Throws(JSONException::class)
    fun JSONObject.optNonEmptyString(key: String): String? {
        if (has(key) && !isNull(key)) {
            val value = getString(key)
            if (!value.isNullOrEmpty()) return value
        }
        return null
    }

}
