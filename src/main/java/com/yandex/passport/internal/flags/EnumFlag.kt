package com.yandex.passport.internal.flags

class EnumFlag(
        key: kotlin.String,
        defaultValue: kotlin.Enum<*>,
        private val values: kotlin.Array<out kotlin.Enum<*>>
    ) : com.yandex.passport.internal.flags.Flag(key, defaultValue, com.yandex.passport.internal.flags.Flag.FlagType.ENUM) {

    override fun parse(value: kotlin.String?): kotlin.Enum<*> {
        // The stored value is an index into values, not a name: "2" selects values[2].
        val index = value?.toIntOrNull()
        return when {
            index == null -> defaultValue as kotlin.Enum<*>
            // Negative or too-large indices return defaultValue instead of throwing.
            index < 0 || index >= values.size -> defaultValue as kotlin.Enum<*>
            else -> values[index]
        }
    }
}
