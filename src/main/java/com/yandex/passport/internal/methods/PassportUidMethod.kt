package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Uid

/**
 * Stored as passport-uid plus environment, the layout PassportUidProperty.writeUid uses.
 */
class PassportUidMethod(uid: Uid) : Argument<Uid>(PassportUidProperty, uid)
