/*
 * Describes a serializable answer list, a list of named parts plus an optional request id. Each
 * part has a status and may carry an array of JSON objects, a message or an error object. Getters
 * expose these fields under the names the repositories read.
 */
package app.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@SerialName("com.yandex.calendar.shared.api.infrastructure.RequestAnswerList")
class RequestAnswerList(
    val models: List<AnswerPart>,
    private val timeStamp: Long? = null,
    private val cookieRenew: Boolean? = null,
    val reqid: String? = null,
) {
    // The repositories read the parts as data and the request id as requestId.
    val data: List<AnswerPart> get() = models
    val requestId: String? get() = reqid

    @Serializable
    @SerialName("com.yandex.calendar.shared.api.infrastructure.RequestAnswerList.AnswerPart")
    class AnswerPart(
        val name: String,
        val status: String,
        val data: Array<JsonObject>? = null,
        val message: String? = null,
        val error: JsonObject? = null,
    ) {
        val model: String get() = name
        /**
         * Builds a new list from the array on each read, and is null when the part carried no
         * data.
         */
        val items: List<JsonObject>? get() = data?.toList()
        val details: JsonObject? get() = error
    }
}

/** The clients name the list-shaped answer ListEnvelope. */
typealias ListEnvelope = RequestAnswerList
