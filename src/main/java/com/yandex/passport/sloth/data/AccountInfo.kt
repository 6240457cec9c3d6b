package com.yandex.passport.sloth.data

import com.yandex.passport.common.account.AccountEnvironment

/**
 * Session cookies a sloth page hands back for a sign-in: the environment they belong to, the host
 * that set them and the cookie header.
 */
data class AccountInfo(
    val environment: AccountEnvironment,
    val host: String,
    val cookie: String,
)
