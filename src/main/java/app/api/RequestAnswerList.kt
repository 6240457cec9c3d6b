package app.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The serial name is set apart from the Kotlin name, so renaming or moving this class leaves its
 * serialized identity unchanged.
 */
@Serializable
@SerialName("com.yandex.calendar.shared.api.infrastructure.RequestAnswerList")
class RequestAnswerList(
    val models: List<AnswerPart>,
    private val timeStamp: Long? = null,
    private val cookieRenew: Boolean? = null,
    val reqid: String? = null,
) {
    @Serializable
    @SerialName("com.yandex.calendar.shared.api.infrastructure.RequestAnswerList.AnswerPart")
    class AnswerPart(
        val name: String,
        val status: String,
        val data: Array<JsonObject>? = null,
        val message: String? = null,
        val error: JsonObject? = null,
    )
}
