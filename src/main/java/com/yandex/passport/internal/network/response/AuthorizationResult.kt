package com.yandex.passport.internal.network.response

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.UserInfo

/**
 * A successful sign-in as the backend answers it: the account's master token and user info, and
 * the caller's client token when the answer carried one.
 */
data class AuthorizationResult(
    val masterToken: MasterToken,
    val userInfo: UserInfo,
    val clientToken: ClientToken?,
)
