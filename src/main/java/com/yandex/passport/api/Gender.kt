package com.yandex.passport.api

/**
 * Gender given in the account's profile.
 */
enum class Gender {
    MALE,
    FEMALE;

    companion object {
        /**
         * Reads the backend's value, "m" or "f" or the full name in any case; anything else is
         * null.
         */
        fun fromString(value: String): Gender? = when (value.lowercase()) {
            "m", "male" -> MALE
            "f", "female" -> FEMALE
            else -> null
        }
    }
}
