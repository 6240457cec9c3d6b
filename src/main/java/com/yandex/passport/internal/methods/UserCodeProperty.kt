/*
 * Declares the string property stored under the key user-code.
 */
package com.yandex.passport.internal.methods

internal object UserCodeProperty : StringBundleProperty(
    "user-code"
)
