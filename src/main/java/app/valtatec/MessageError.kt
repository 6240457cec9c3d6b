package app.valtatec

import org.json.JSONObject

data class MessageError(
    val message: String,
    val serializeId: String
) {
    /**
     * Both fields are required; getString throws JSONException when either is missing.
     */
    constructor(obj: JSONObject) : this(
        message = obj.getString("message"),
        serializeId = obj.getString("serializeId")
    )
}

/**
 * The error object under [key], or null when there is none.
 */
internal fun JSONObject.optMessageError(key: String): MessageError? = optJSONObject(key)?.let(::MessageError)
