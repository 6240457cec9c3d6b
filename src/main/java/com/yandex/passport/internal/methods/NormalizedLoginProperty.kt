/*
 * Declares the string property keyed normalized_display_login, which NormalizedLoginArgument binds
 * to.
 */
package com.yandex.passport.internal.methods

internal object NormalizedLoginProperty : StringBundleProperty(
    "normalized_display_login"
)
