/*
 * A StringProperty that accepts the nullable value that ExtraArgument passes to it.
 */
package com.yandex.passport.internal.methods

internal object ExtraProperty : StringProperty(
    "extra"
)
