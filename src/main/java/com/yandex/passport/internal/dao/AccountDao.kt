package com.yandex.passport.internal.dao

import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.Uid

/**
 * The stored client tokens of accounts, read by the client they were issued to.
 */
interface AccountDao {
    fun getClientToken(uid: Uid, clientId: String): ClientToken?
}
