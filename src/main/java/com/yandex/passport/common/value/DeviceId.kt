/*
 * Gives device identifier strings their own type, distinct from other strings at compile time.
 */
package com.yandex.passport.common.value

@JvmInline
value class DeviceId(val value: String)
