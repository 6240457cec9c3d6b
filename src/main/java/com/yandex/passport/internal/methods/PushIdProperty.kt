/*
 * Optional string under push_id: a missing key reads back as null.
 */
package com.yandex.passport.internal.methods

internal object PushIdProperty : StringProperty(
    "push_id"
)
