package com.yandex.passport.common.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * An error code of the backend ("errors": ["track.not_found", ...]). The string form is the code
 * itself; a code this list does not know decodes as [UNKNOWN].
 */
@Serializable(with = BackendError.Serializer::class)
enum class BackendError(val code: String) {
    INVALID_GRANT("invalid_grant"),
    YANDEX_TOKEN_INVALID("yandex_token.invalid"),
    OAUTH_TOKEN_INVALID("oauth_token.invalid"),
    BLACKBOX_EXPIRED_TOKEN("blackbox.expired_token"),
    WRONG_LOCATION("location.wrong"),
    TRACK_ID_INVALID_ERROR1("track_id.invalid"),
    TRACK_ID_INVALID("track.invalid"),
    TRACK_NOT_FOUND("track.not_found"),
    TRACKS_NOT_FOUND("tracks.not_found"),
    TOO_MANY_TRACKS("tracks.limit_exceeded"),
    TRACK_UNKNOWN_ERROR("track.unknown_error"),
    NODE_UNKNOWN_ERROR("node.unknown_error"),
    SERVICE_REQUIRED("service.required"),
    BRAND_REQUIRED("brand.required"),
    BRAND_NOT_FOUND("brand.not_found"),
    BILLING_OPTIONS_EMPTY("billing_options.empty"),
    AUTHORIZATION_PENDING("authorization_pending"),
    NUMBER_FOR_PICTURE_CHALLENGE_NEEDED("number_for_picture_challenge.needed"),
    RFC_OTD_INVALID("rfc_otp.invalid"),
    OTD_EMPTY("otp.empty"),
    CAPTCHA_REQUIRED("captcha.required"),
    UNKNOWN("unknown");

    override fun toString(): String = code

    object Serializer : KSerializer<BackendError> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("com.yandex.passport.common.network.BackendError", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: BackendError) = encoder.encodeString(value.code)

        override fun deserialize(decoder: Decoder): BackendError = fromCode(decoder.decodeString())
    }

    companion object {
        @JvmStatic
        fun fromCode(code: String): BackendError = entries.firstOrNull { it.code == code } ?: UNKNOWN
    }
}
