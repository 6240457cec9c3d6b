package com.yandex.passport.internal.flags

/**
 * Each subclass casts defaultValue back to its own type, so the value passed here must match that
 * type.
 */
sealed class Flag(val key: kotlin.String, val defaultValue: kotlin.Any, private val type: com.yandex.passport.internal.flags.Flag.FlagType) {

    /**
     * Turns a raw stored string into the flag's typed value; the shown implementations return
     * defaultValue for input they can't read.
     */
    abstract fun parse(value: kotlin.String?) : kotlin.Any?

    enum class FlagType { BOOLEAN, INT, STRING, ENUM, JSON_ARRAY, TITLE }
}
