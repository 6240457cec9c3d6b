package com.yandex.passport.sloth.dependencies

import com.yandex.passport.common.account.AccountProvider
import com.yandex.passport.sloth.data.AccountInfo

interface LoginStarter {
    /**
     * Signs in with the session cookies a page handed over (uid may be null): the signed-in account.
     */
    suspend fun authByCookie(accountInfo: AccountInfo, host: String, uid: Long?): Result<AccountProvider>
}
