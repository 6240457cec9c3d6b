package com.yandex.passport.internal.flags

/**
 * A flag of type T: its key in the experiments and the value it has when nothing sets it.
 */
sealed class Flag<T>(val key: kotlin.String, val defaultValue: T, private val type: com.yandex.passport.internal.flags.Flag.FlagType) {

    /**
     * Turns a raw stored string into the flag's typed value; the shown implementations return
     * defaultValue for input they can't read.
     */
    abstract fun parse(value: kotlin.String?) : T

    enum class FlagType { BOOLEAN, INT, STRING, ENUM, JSON_ARRAY, TITLE }
}
