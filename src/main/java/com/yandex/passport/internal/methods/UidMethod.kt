package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Uid

/**
 * Binds the uid to ChildUidMethod, not PassportUidProperty as PassportUidMethod does.
 */
class UidMethod(uid: Uid) : Argument<Uid>(ChildUidMethod, uid)
