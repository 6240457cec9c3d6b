package com.yandex.passport.common.value

/**
 * Wrapper for string values of UUID.
 */
@JvmInline
value class Uuid(val value: String) {
}
