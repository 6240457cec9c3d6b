package com.yandex.passport.api

import com.yandex.passport.internal.Environment2
import com.yandex.passport.internal.entities.Uid

/**
 * An account's uid in its environment.
 */
interface PassportUid {
    val environment: UidValue
    val value: Long

    companion object Factory {
        fun from(environment: UidValue, value: Long): PassportUid = Uid.create(Environment2.from(environment), value)
    }
}
