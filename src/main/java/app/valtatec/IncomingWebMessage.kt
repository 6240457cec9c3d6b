/*
 * Holds one parsed incoming web message. The JSONObject constructor throws JSONException when
 * channelId, id or type is missing, while error, data and refId are read through optional lookups.
 */
package app.valtatec

import app.chat.optJSONObject as optJSONObjectOrNull
import app.chat.optString as optStringOrNull
import org.json.JSONObject

data class IncomingWebMessage(
    val channelId: String,
    val error: MessageError?,
    val data: JSONObject?,
    val id: String,
    val refId: String?,
    val type: String
) {
    constructor(obj: JSONObject) : this(
        channelId = obj.getString("channelId"),
        error = obj.optMessageError("error"),
        data = obj.optJSONObjectOrNull("data"),
        id = obj.getString("id"),
        refId = obj.optStringOrNull("refId"),
        type = obj.getString("type")
    )

}
