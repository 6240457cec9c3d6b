package com.yandex.passport.internal.autologin

import com.yandex.passport.internal.PassportAccountImpl
import com.yandex.passport.internal.account.MasterAccount

/** The account an auto login signs in, as TryAutoLogin answers it (its PassportAccountProperty). */
internal fun MasterAccount.toLoginResult(): PassportAccountImpl = toPassportAccount()
