package com.yandex.passport.api

/**
 * Checks of account uid values.
 */
object UidValues {
    /**
     * Returns [value] when it is a valid uid (positive); throws IllegalArgumentException
     * otherwise.
     */
    fun of(value: Long): Long {
        require(value > 0) { "uid value must be a positive number: $value" }
        return value
    }
}
