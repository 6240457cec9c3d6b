/*
 * The StringBundleProperty through which HostArgument writes its non-null host string into a
 * call's Bundle.
 */
package com.yandex.passport.internal.methods

internal object HostProperty : StringBundleProperty(
    "host"
)
