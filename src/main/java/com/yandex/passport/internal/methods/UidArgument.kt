package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.Uid

/**
 * Stored as passport-uid plus environment, the layout UidProperty.writeUid uses.
 */
internal class UidArgument(uid: Uid) : Argument<Uid>(UidProperty, uid)
