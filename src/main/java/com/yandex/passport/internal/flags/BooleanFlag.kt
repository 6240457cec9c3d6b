/*
 * Turns stored strings into Boolean flag values.
 */
package com.yandex.passport.internal.flags

class BooleanFlag(key: kotlin.String, defaultValue: kotlin.Boolean) : com.yandex.passport.internal.flags.Flag<kotlin.Boolean>(key, defaultValue, com.yandex.passport.internal.flags.Flag.FlagType.BOOLEAN) {

    /**
     * Only "1" and "0" count; null or anything else, even "true", gives defaultValue.
     */
    override fun parse(value: kotlin.String?) = when (value) {
        "1" -> true
        "0" -> false
        else -> defaultValue
    }
}
