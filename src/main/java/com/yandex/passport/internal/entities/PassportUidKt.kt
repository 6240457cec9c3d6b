package com.yandex.passport.internal.entities

import com.yandex.passport.api.PassportUid

/**
 * Converts a [PassportUid] public API object into the internal [Uid].
 */
fun PassportUid.toUid(): Uid = Uid.from2(this)
