package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Uid

/**
 * Binds the uid to ChildUidProperty, not UidProperty as PassportUidMethod does.
 */
internal class ChildUidArgument(uid: Uid) : Argument<Uid>(ChildUidProperty, uid)
