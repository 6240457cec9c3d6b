/*
 * Parses stored strings as Int flag values.
 */
package com.yandex.passport.internal.flags

class IntFlag(key: kotlin.String, defaultValue: kotlin.Int) : com.yandex.passport.internal.flags.Flag<kotlin.Int>(key, defaultValue, com.yandex.passport.internal.flags.Flag.FlagType.INT) {

    /**
     * Null or non-integer text, like "1.5", gives defaultValue.
     */
    override fun parse(value: kotlin.String?) = value?.toIntOrNull() ?: defaultValue
}
