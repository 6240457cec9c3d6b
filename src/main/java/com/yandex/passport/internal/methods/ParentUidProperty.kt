/*
 * Required parent uid under parent-uid: reading sets the library class loader, and a missing value
 * throws IllegalStateException.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Uid

internal object ParentUidProperty : PassportMethod<Uid>(
    "parent-uid",
    true
)
