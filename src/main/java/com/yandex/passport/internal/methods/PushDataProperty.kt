/*
 * Declares the property keyed push-data-key, the key both push payload properties also use.
 */
package com.yandex.passport.internal.methods

internal object PushDataProperty : BundleProperty2(
    "push-data-key"
)
