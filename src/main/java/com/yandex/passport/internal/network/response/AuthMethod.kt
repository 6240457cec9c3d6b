package com.yandex.passport.internal.network.response

/**
 * A way the backend offers a login to sign in, by the name it gives it.
 */
enum class AuthMethod(val value: String) {
    PASSWORD("password"),
    MAGIC_LINK("magic_link"),
    SMS_CODE("sms_code"),
    OTP("otp");

    companion object {
        /** Null for a name this library does not know. */
        @JvmStatic
        fun fromValue(value: String): AuthMethod? = values().firstOrNull { it.value == value }
    }
}
