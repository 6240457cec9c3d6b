/*
 * The StringBundleProperty through which BrandArgument writes its brand string into a call's
 * Bundle.
 */
package com.yandex.passport.internal.methods

internal object BrandProperty : StringBundleProperty(
    "brand"
)
