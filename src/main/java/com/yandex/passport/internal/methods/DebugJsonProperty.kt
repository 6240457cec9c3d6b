/*
 * A single StringBundleProperty instance, constructed with the string "debug-json".
 */
package com.yandex.passport.internal.methods

internal object DebugJsonProperty : StringBundleProperty(
    "debug-json"
)
