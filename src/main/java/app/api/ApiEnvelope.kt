/*
 * Models a JSON response that holds a list of named parts, each decoded into an error part, an
 * object part or an array part. ApiEnvelope wraps the parts with an optional timestamp,
 * cookie-renew flag and request id. Both classes expose alias getters that the repositories read.
 * Each part carries a raw status string, which findStatus turns into an enum value.
 */
package app.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The serial name is fixed in the descriptor. The nullable fields have defaults, so a payload that
 * lacks them still decodes, with null in their place.
 */
@Serializable
@SerialName("com.yandex.calendar.shared.api.infrastructure.RequestAnswer")
public class ApiEnvelope(
    public val models: List<ApiEnvelopeData>,
    public val timeStamp: Long? = null,
    public val cookieRenew: Boolean? = null,
    public val reqid: String? = null,
) {
    // The repositories read the parts as data and the request id as requestId.
    public val data: List<ApiEnvelopeData> get() = models
    public val requestId: String? get() = reqid
}

/**
 * Parts are decoded by AnswerPartPolymorphicSerializer, not by the default sealed-class handling,
 * so that serializer decides which subclass each part becomes.
 */
@Serializable(with = AnswerPartPolymorphicSerializer::class)
public sealed class ApiEnvelopeData {

    abstract val name: String
    abstract val status: String
    abstract val message: String?
    abstract val error: JsonElement?

    // The repositories read the part's name as model and its error object as details.
    public val model: String get() = name
    /**
     * Only a JSON object passes this safe cast, so details is null when error is absent, JSON
     * null, an array or a primitive.
     */
    public val details: JsonObject? get() = error as? JsonObject

    public fun findStatus(): AnswerStatus {
        // Labels match exactly and are case-sensitive. "ok" gives OK, while "OK" or any unknown
        // label throws with "Not supported".
        return AnswerStatus.entries.firstOrNull { it.label == status } ?: error("Not supported")
    }

    public enum class AnswerStatus(public val label: String) {
        OK("ok"), ERROR("error")
    }

    @Serializable
    @SerialName("com.yandex.calendar.shared.api.infrastructure.RequestAnswer.AnswerPart.ErrorPart")
    public class ErrorPart(
        override val name: String,
        override val status: String,
        override val message: String? = null,
        override val error: JsonElement?,
    ) : ApiEnvelopeData()

    /**
     * Unlike ErrorPart, this part requires data, which may be any JSON element.
     */
    @Serializable
    @SerialName("com.yandex.calendar.shared.api.infrastructure.RequestAnswer.AnswerPart.AnswerPartObject")
    public class AnswerPartObject(
        override val name: String,
        override val status: String,
        public val data: JsonElement,
        override val message: String? = null,
        override val error: JsonElement? = null,
    ) : ApiEnvelopeData() {

        /**
         * Each of the five fields is compared. The reference check before each != only skips the
         * structural comparison when both sides are the same instance.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other === null) return false
            if (other !is AnswerPartObject) return false
            if (name !== other.name) {
                if (name != other.name) return false
            }
            if (status !== other.status) {
                if (status != other.status) return false
            }
            if (data !== other.data) {
                if (data != other.data) return false
            }
            if (message !== other.message) {
                if (message != other.message) return false
            }
            if (error !== other.error) {
                if (error != other.error) return false
            }
            return true
        }

        /**
         * Combines the same five fields with multiplier 31, counting a null field as 0, so equal
         * parts hash equally.
         */
        override fun hashCode(): Int {
            var result: Int = name.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + data.hashCode()
            result = 31 * result + (message?.hashCode() ?: 0)
            result = 31 * result + (error?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "AnswerPartObject(name=" + name + ", status=" + status + ", data=" + data + ", message=" + message + ", error=" + error + ')'
    }

    /**
     * No equals or hashCode override is declared here, so two array parts are equal only when they
     * are the same instance.
     */
    @Serializable
    @SerialName("com.yandex.calendar.shared.api.infrastructure.RequestAnswer.AnswerPart.AnswerPartArray")
    public class AnswerPartArray(
        override val name: String,
        override val status: String,
        public val data: JsonArray,
        override val message: String? = null,
        override val error: JsonElement? = null,
    ) : ApiEnvelopeData()

}
