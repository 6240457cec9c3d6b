/*
 * The property that AccountNameArgument writes its non-null account name string through into a
 * call's Bundle.
 */
package com.yandex.passport.internal.methods

internal object AccountNameProperty : StringBundleProperty(
    "account-name"
)
