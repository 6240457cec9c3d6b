/*
 * The StringBundleProperty through which MasterTokenArgument writes its master token string into a
 * call's Bundle.
 */
package com.yandex.passport.internal.methods

internal object MasterTokenProperty : StringBundleProperty(
    "master-token"
)
