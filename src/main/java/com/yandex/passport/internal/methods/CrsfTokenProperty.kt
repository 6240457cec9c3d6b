/*
 * The StringBundleProperty through which CrsfTokenArgument writes its non-null token string into a
 * call's Bundle.
 */
package com.yandex.passport.internal.methods

internal object CrsfTokenProperty : StringBundleProperty(
    "crsf_token"
)
