/*
 * The StringBundleProperty through which FromArgument writes its non-null string into a call's
 * Bundle.
 */
package com.yandex.passport.internal.methods

internal object FromProperty : StringBundleProperty(
    "from-value-key"
)
