package com.yandex.passport.internal.sloth.performers

import com.yandex.passport.sloth.command.JSONObjectResult
import json.util.putString
import org.json.JSONException
import org.json.JSONObject

internal fun errorResult(message: String?) =
    JSONObjectResult {
        putString("status", "error")
        // A null exception message becomes the literal text "null" rather than an empty field.
        putString("description", message ?: "null")
    }

internal fun okResult(response: String) =
    JSONObjectResult {
        putString("status", "ok")
        // The raw response text is stored as a string, not parsed into nested JSON.
        putString("data", response)
    }

/** Returns the "id" field of the JSON response, or an empty string if it can't be read. */
internal fun parseId(it: String): String {
    return try {
        JSONObject(it).getString("id")
    } catch (e: JSONException) {
        ""
    }
}
