package com.yandex.passport.internal.autologin

import com.yandex.passport.api.LoginAction
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.entities.LoginResult

/** The sign-in an auto login makes with this account: no login action of the user's. */
internal fun MasterAccount.toLoginResult(): LoginResult = LoginResult.create(uid, LoginAction.EMPTY)
