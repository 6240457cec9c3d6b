/*
 * The PassportMethod over Uid that ChildUidArgument writes its uid into a call's Bundle through.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Uid

internal object ChildUidProperty : PassportMethod<Uid>(
    "child-uid",
    true
)
