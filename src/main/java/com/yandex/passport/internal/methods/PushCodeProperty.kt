/*
 * Optional string under push_code: an absent key reads as null, and null can be written.
 */
package com.yandex.passport.internal.methods

internal object PushCodeProperty : StringProperty(
    "push_code"
)
