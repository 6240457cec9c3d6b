/*
 * Maps a stored numeric string to an enum constant by its index in values.
 */
package com.yandex.passport.internal.flags

class EnumFlag<E : kotlin.Enum<E>>(
        key: kotlin.String,
        defaultValue: E,
        private val values: kotlin.Array<E>
    ) : com.yandex.passport.internal.flags.Flag<E>(key, defaultValue, com.yandex.passport.internal.flags.Flag.FlagType.ENUM) {

    override fun parse(value: kotlin.String?): E {
        val index = value?.toIntOrNull()
        // Non-numeric text, or an index outside values such as "3" with three constants, falls
        // back to defaultValue.
        return when {
            index == null -> defaultValue
            index < 0 || index >= values.size -> defaultValue
            else -> values[index]
        }
    }
}
